/*
 * Fills in a MessageDialog for cancelling an activity. It sets the cancel message, makes confirm
 * run CancelConfirmAction, which reads this builder's fields, and makes cancel run
 * DismissDialogAction.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.home.R

import com.app.base.widget.dialog.MessageDialog

internal class CancelDialogBuilder(
    val fragment: ActivitiesFragment,
    val publishStatus: Int?,
    val activityId: String,
    val userId: String
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        val cancelMessage = fragment.getString(R.string.activity_is_cancel)
        dialog.setContentText(cancelMessage)
        dialog.onConfirm = CancelConfirmAction(this)
        dialog.onCancel = DismissDialogAction
    }
}
