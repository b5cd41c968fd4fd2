/*
 * Sets skipType to 11 on the given tag in place, then opens the group invite page.
 */
package cn.garbevel.syyapp.group.presentation.set

import com.app.base.data.models.GroupTag

class OpenRelationGroupAction(private val owner: RelationshipRowClickListener) : (GroupTag) -> Unit {

    override fun invoke(tag: GroupTag) {
        tag.skipType = 11
        owner.fragment.navigator.showGroupInvite(tag)
    }
}
