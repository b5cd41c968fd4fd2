/*
 * Click handler that opens tag management for the fragment's group tag, and does nothing while the
 * tag is null.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View

class TagManagerListener(private val fragment: GroupSetFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val tag = GroupSetFragment.getGroupTag(fragment)
        tag?.let { fragment.mainNavigator.showTagsManage(it) }
    }
}
