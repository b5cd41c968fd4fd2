/*
 * Declares the callbacks through which the group top area hands group info, paged bulletins,
 * activities and user actions to its host; in the shown code, entry clicks and the empty-link
 * fallback are fired through the binder's groupCallback.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.SimpleActivityData

/**
 * 群顶部区域的回调接口
 */
interface GroupTopCallback {
    fun onGroupUpdated(groupInfo: GroupInfo?)

    fun onGroupLoaded(groupInfo: GroupInfo?)

    fun onBulletinsLoaded(bulletins: List<BulletinData>, cursor: String, hasMore: Boolean)

    fun showGroupInfo(groupInfo: GroupInfo?)

    fun showActivity(activity: SimpleActivityData)

    /**
     * 点击群应用入口
     */
    fun onGroupAppEntryClick(item: GroupAppEntryItemData)

    fun onRefresh()

    /**
     * 跳转链接为空时回调
     */
    fun onActivityFallback()
}
