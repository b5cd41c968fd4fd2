package cn.garbevel.syyapp.main.data

/**
 * HasNext defaults to true and Infos may be null; only fromCache is reassignable.
 */
data class GroupDataByPage(
    val Infos: List<GroupInfoWrapper>? = null,
    var fromCache: Boolean = false,
    val Time: Long = 0L,
    val NextID: String = "",
    val HasNext: Boolean = true,
    val UnRead: List<GroupUnreadData> = listOf(),//群组消息未读列表
    val HasSuper: Boolean = false,//是否有超级权限
    val HasManageGroup: Boolean = false,    //是否有管理小组权限
    val isNeedByAll: Boolean = false,    //是否需要全部获取
)
