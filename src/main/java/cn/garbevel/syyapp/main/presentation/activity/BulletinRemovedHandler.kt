/*
 * For a non-empty removed bulletin id, clears the activity's board ID and posts the id as a
 * "bulletin_removed_event". An empty id changes nothing.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.text.TextUtils
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus

internal class BulletinRemovedHandler(fragment: ActivitiesDetailFragment) : (String) -> Unit {

    val fragment: ActivitiesDetailFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(id: String) {
        if (!TextUtils.isEmpty(id)) {
            fragment.getActivityData()?.run {
                boardID = ""
            }
            GroupBulletinLiveBus.postText(id, "bulletin_removed_event")
        }
    }
}
