/*
 * For a non-empty removed bulletin ID, clears the fragment's board ID to "" and posts
 * "bulletin_removed_event" with that ID; an empty ID is ignored.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.text.TextUtils
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus

class RemoveFromBulletinHandler (
    private val fragment: TagsContentFragment
) : (String) -> Unit {

    override fun invoke(id: String) {
        if (!TextUtils.isEmpty(id)) {
            TagsContentFragment.setBoardId(fragment, "")
            GroupBulletinLiveBus.postText(id, "bulletin_removed_event")
        }
    }
}
