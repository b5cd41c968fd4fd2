/*
 * Sets the share dialog's content from SharePostGroupListHandler, then passes the group list's
 * items to ifNotEmpty with a ShareGroupsBinderSetup. That setup hands the groups to the dialog for
 * binding. The content is set before the group list is looked at.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.group.data.GroupListData
import com.android.base.utils.common.ifNotEmpty
import com.app.base.widget.dialog.ShareDialogConfig

internal class ShareDialogGroupsConfigurator(
    val outer: SharePostGroupListHandler,
    val groupList: GroupListData?
) : (ShareDialogConfig) -> Unit {
    override fun invoke(shareDialog: ShareDialogConfig) {
        shareDialog.content = outer.shareContent
        // Only offer forwarding to groups when there are any
        groupList?.items.ifNotEmpty(ShareGroupsBinderSetup(this, shareDialog))
    }
}
