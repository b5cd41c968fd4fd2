package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.main.common.NoticeCallback
import cn.garbevel.syyapp.main.presentation.group.BulletinCallback
import com.app.base.data.models.SimpleActivityData

/**
 * Sends activity items on to the fragment. Items of any other type are dropped silently.
 */
class ActivityActionCallback internal constructor(private val fragment: ActivitiesFragment) : NoticeCallback {
    override fun onItemAction(item: Any) {
        if (item is SimpleActivityData) {
            fragment.openDetail(item)
        }
    }

    /**
     * Group actions do nothing on this screen.
     */
    override fun onGroupAction(callback: BulletinCallback) {}
    override fun onItemMore(item: Any) {
        if (item is SimpleActivityData) {
            fragment.openPreview(item)
        }
    }

    /** A row's tap: an activity kept on this device opens again for editing, any other its detail page. */
    override fun gotoEditorPage(position: Int, viewType: Int, item: SimpleActivityData) {
        if (item.publishStatus != 0) fragment.onPageSelected(position) else fragment.openDetail(item)
    }

    override fun startDeleteFromSub(data: SimpleActivityData, position: Int) = fragment.removeFromBulletin(data)

    override fun startAddToSub(data: SimpleActivityData, position: Int) = fragment.add2Bulletin(data)

    /** The menu's "删除活动": the fragment asks before it cancels. */
    override fun deleteActivity(position: Int, activityId: String) = fragment.onItemRemoved(position)
}
