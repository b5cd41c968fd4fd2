/*
 * Fills in the notification permission message dialog: title and body text, a confirm button that
 * dismisses the dialog and opens notification settings, and a cancel button that only dismisses
 * it.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.fragment.app.FragmentActivity
import com.app.base.widget.dialog.MessageDialog

internal class PushPermissionDialogConfig(val activity: FragmentActivity) : (MessageDialog) -> Unit {
	override fun invoke(dialog: MessageDialog) {
		dialog.setTitle("你的消息通知还没打开")
		dialog.setContentText("打开系统通知，不错过给您的留言")
		dialog.positiveText = "打开通知"
		// This config is passed to the confirm action so it can reach the captured activity when
		// the button is clicked.
		dialog.onConfirm = FeedOpenNotificationSettings(this)
		dialog.negativeText = "取消"
		dialog.onCancel = FeedDismissDialog
	}
}
