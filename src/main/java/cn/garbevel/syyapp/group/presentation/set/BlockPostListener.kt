/*
 * Click handler that opens the blocked-posts screen for the fragment's group, and does nothing
 * when no group tag is set.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View

class BlockPostListener(private val fragment: GroupSetFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val tag = GroupSetFragment.getGroupTag(fragment)
        tag?.let { fragment.mainNavigator.showBlockedPosts(it.groupId) }
    }
}
