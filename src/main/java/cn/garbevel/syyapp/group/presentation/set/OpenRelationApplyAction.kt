/*
 * Sends the navigator's relation update a new tag that carries only the group id from the given
 * tag.
 */
package cn.garbevel.syyapp.group.presentation.set

import com.app.base.data.models.GroupTag

class OpenRelationApplyAction(private val owner: RelationApplyRowClickListener) : (GroupTag) -> Unit {

    override fun invoke(tag: GroupTag) {
        owner.fragment.navigator.updateGroupRelation(GroupTag(groupId = tag.groupId))
    }
}
