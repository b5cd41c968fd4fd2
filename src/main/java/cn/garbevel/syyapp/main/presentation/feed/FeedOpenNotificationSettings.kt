/*
 * Confirm action for the push prompt: it dismisses the dialog first, then opens the notification
 * settings screen through NotificationsUtils for the activity held by the config.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.app.Dialog
import com.app.base.utils.NotificationsUtils

internal class FeedOpenNotificationSettings(private val parent: PushPermissionDialogConfig) : (Dialog) -> Unit {
	override fun invoke(dialog: Dialog) {
		dialog.dismiss()
		NotificationsUtils.openSetScreen(parent.activity)
	}
}
