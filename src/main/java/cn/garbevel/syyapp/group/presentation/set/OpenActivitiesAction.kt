/*
 * Opens the activities page with the tag's id, owner, role and super-group flag, two fixed false
 * flags, and the original group info's perms, or null.
 */
package cn.garbevel.syyapp.group.presentation.set

import com.app.base.data.models.GroupTag

class OpenActivitiesAction(private val owner: ActivitiesRowClickListener) : (GroupTag) -> Unit {

    override fun invoke(tag: GroupTag) {
        owner.fragment.mainNavigator.showActivities(
            tag.groupId,
            tag.ownerId,
            tag.role,
            false,
            tag.isSuperGroup,
            false,
            owner.fragment.getOriginalGroupInfo()?.perms
        )
    }
}
