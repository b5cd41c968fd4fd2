package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.api.toRole
import com.app.base.data.models.GroupInfo

/**
 * Opens the group page for the given group, passing its role and whether BZGroupType equals 8.
 */
internal class GroupAppNavigatorGroupAction(private val fragment: GroupBaseFragment) : (GroupInfo) -> Unit {

    override fun invoke(groupInfo: GroupInfo) {
        fragment.navigator.openGroup(groupInfo.id, groupInfo.ownerId, toRole(groupInfo.role), false, groupInfo.BZGroupType == 8, false, groupInfo.perms)
    }
}
