/*
 * Sets only the share content on a share dialog, without the group list that
 * ShareDialogGroupsConfigurator adds.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.ShareDialogConfig

internal class SharePostShareContentSetter(
    val fragment: ActivitiesDetailFragment,
    val shareContent: ShareContent,
    val postId: String
) : (ShareDialogConfig) -> Unit {
    override fun invoke(shareDialog: ShareDialogConfig) {
        shareDialog.content = shareContent
    }
}
