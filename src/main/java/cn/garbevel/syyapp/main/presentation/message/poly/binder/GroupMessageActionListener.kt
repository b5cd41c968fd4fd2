package cn.garbevel.syyapp.main.presentation.message.poly.binder

/**
 * 关闭 刷新
 */
interface GroupMessageActionListener {
    fun onClose()
    fun onReload()
    /**
     * biz receives groupInfo.groupId from the remove tap in SuperGroupMessageBinder.
     */
    fun onNavigate(biz: String)
}
