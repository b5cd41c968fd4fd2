/*
 * Handles the reply to removing an activity from the bulletin. A non-empty reply clears the
 * matching adapter row's boardID and broadcasts the reply as "bulletin_removed_event", while an
 * empty reply does nothing.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.text.TextUtils

import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import com.app.base.data.models.SimpleActivityData

internal class RemoveFromBulletinCallback(private val fragment: ActivitiesFragment, private val item: SimpleActivityData) : (String) -> Unit {
    override fun invoke(response: String) {
        if (response.isNotEmpty()) {
            // Rows are matched on activityId, and only the first match is updated.
            val activityData =  fragment.adapter.list.firstOrNull { TextUtils.equals(item.activityId, it.activityId) }
            if (activityData != null) {
                activityData.boardID = ""
                fragment.adapter.notifyElementChanged(activityData)
            }
            GroupBulletinLiveBus.postText(response, "bulletin_removed_event")
        }
    }
}
