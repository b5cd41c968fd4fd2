/*
 * Opens the group notice page for the given tag through the fragment's navigator.
 */
package cn.garbevel.syyapp.group.presentation.set

import com.app.base.data.models.GroupTag

class OpenFollowersAction(private val owner: FollowersRowClickListener) : (GroupTag) -> Unit {

    override fun invoke(tag: GroupTag) {
        owner.fragment.navigator.showGroupNotice(tag)
    }
}
