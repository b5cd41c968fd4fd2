/*
 * Shows the share dialog when given the group list, passing the forward flag and a configurator
 * for the content and groups. The nested handlers reach the fragment and post id kept here through
 * their outer links.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.group.data.GroupListData
import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.showShareDialog

internal class SharePostGroupListHandler(
    val isForwardPost: Boolean,
    val fragment: ActivitiesDetailFragment,
    val shareContent: ShareContent,
    val postId: String
) : (GroupListData) -> Unit {
    override fun invoke(groupList: GroupListData) {
        showShareDialog(
            fragment.requireContext(),
            isForwardPost,
            ShareDialogGroupsConfigurator(this, groupList)
        )
    }
}
