/*
 * Dialog callback that only dismisses the dialog; PushPermissionDialogConfig uses it as the cancel
 * action.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.app.Dialog

internal object FeedDismissDialog: (Dialog) -> Unit {
	override fun invoke(dialog: Dialog) = dialog.dismiss()
}
