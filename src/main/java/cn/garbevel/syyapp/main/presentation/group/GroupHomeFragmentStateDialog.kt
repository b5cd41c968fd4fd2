/*
 * Configures a MessageDialog for a group state notice. The title becomes the content text, the
 * positive button gets a fixed label, and touches outside the dialog do not cancel it.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.GroupInfo
import com.app.base.widget.dialog.MessageDialog

internal class GroupHomeFragmentStateDialog(private val title: String, val info: GroupInfo) : Function1<MessageDialog, Unit> {
    override fun invoke(messageDialog: MessageDialog) {
        messageDialog.setContentText(title)
        messageDialog.setNegativeText("")
        messageDialog.setPositiveText("我知道了")
        // The confirm handler reads info through this instance when it posts the exit event.
        messageDialog.setOnConfirm(GroupHomeFragmentStateDialogConfirm(this))
        messageDialog.setCanceledOnTouchOutside(false)
    }
}
