/*
 * Fills the cancel-activity message dialog: its text comes from a string resource, confirming
 * hands off to CancelConfirmHandler, and cancelling uses the shared dismiss-only handler.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.home.R
import com.app.base.widget.dialog.MessageDialog

internal class CancelMessageDialogBuilder(val clickHandler: ShareItemClickHandler)
    : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.contentText = clickHandler.grid.sheet.fragment.getString(R.string.activity_is_cancel)
        dialog.onConfirm = CancelConfirmHandler(this)
        dialog.onCancel = DismissDialogHandler.dismissHandler
    }
}
