/*
 * Handles the outcome of adding a bulletin to an activity, keyed by a numeric tag. On 1, it finds
 * the adapter row with the item's activityId, stores the bulletin's ID as its boardID, redraws
 * that row and posts a "bulletin_added_event". On 530001, it moves the fragment to step 2 when
 * jumpHome is set and to step 1 otherwise. Other tags are ignored.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.text.TextUtils

import cn.garbevel.syyapp.main.data.ActivityBulletinData
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus

import com.app.base.data.models.SimpleActivityData

internal class AddBulletinCallback(
    private val fragment: ActivitiesFragment,
    private val item: SimpleActivityData,
    private val jumpHome: Boolean
) : (BulletinData, Number) -> Unit {
    override fun invoke(bulletin: BulletinData, tag: Number) {
        // The tag goes through toInt, so a fractional value is truncated: 1.7 becomes 1 and takes
        // the first branch.
        when (tag.toInt()) {
            1 -> {
                // TextUtils.equals counts two null ids as equal, and only the first match is
                // updated.
                val match = ActivitiesFragment.getAdapter(fragment).list.firstOrNull {
                    TextUtils.equals(item.activityId, it.activityId)
                }
                match?.apply {
                    boardID = bulletin.ID
                    ActivitiesFragment.getAdapter(fragment).notifyElementChanged(this)
                }
                // The event is posted even when no row matched.
                GroupBulletinLiveBus.postBulletin(ActivityBulletinData(), "bulletin_added_event")
            }
            530001 -> {
                if (jumpHome) {
                    ActivitiesFragment.navigateToStep(fragment,2)
                } else {
                    ActivitiesFragment.navigateToStep(fragment,1)
                }
            }
        }
    }
}
