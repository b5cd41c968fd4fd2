/*
 * Stores a recycler setup for the given groups as the dialog's onBind callback, which receives the
 * dialog and its recycler view.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.ShareDialogConfig

internal class ShareGroupsBinderSetup(
    val outer: ShareDialogGroupsConfigurator,
    val shareDialog: ShareDialogConfig
) : (List<GroupInfo>) -> Unit {
    override fun invoke(groups: List<GroupInfo>) {
        shareDialog.onBind = ShareGroupRecyclerSetup(this, groups)
    }
}
