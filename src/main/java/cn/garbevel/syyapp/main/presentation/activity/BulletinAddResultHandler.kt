/*
 * Handles the result of adding a bulletin by its code. Code 1 stores the new bulletin ID as the
 * activity's board ID and posts a "bulletin_added_event" with that ID and the activity id. Code
 * 530001 shows the limit dialog. Any other code does nothing.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.main.data.ActivityBulletinData
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus

internal class BulletinAddResultHandler(fragment: ActivitiesDetailFragment) : (BulletinData, Int) -> Unit {
    val fragment: ActivitiesDetailFragment
    init {
        this.fragment = fragment
    }

    override fun invoke(data: BulletinData, code: Int) {
        when (code) {
            1 -> {
                // Without activity data, no board ID is stored and the posted event carries a null
                // activity id.
                fragment.getActivityData()?.run { boardID = data.ID }
                GroupBulletinLiveBus.postBulletin(
                        ActivityBulletinData(data.ID, fragment.getActivityData()?.activityId), "bulletin_added_event"
                )
            }

            // bulletin board limit reached
            530001 -> {
                fragment.showMessageDialog(LimitDialogConfigurer(this))
            }
        }
    }
}
