package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.GroupInfo

/**
 * Opens the description editor from the group home page, seeding the group tag with the current
 * description.
 */
internal class GroupDesAction(
    private val info: GroupInfo,
    private val fragment: GroupBaseFragment
) : () -> Unit {

    override fun invoke() {
        val groupTag = fragment.groupTag
        // Nothing happens while the fragment has no group tag.
        if (groupTag != null) {
            groupTag.des = info.desc
            groupTag.modifyDescFromGroupHome = true
            fragment.groupMainNavigator.openEditDesc(groupTag)
        }
    }
}
