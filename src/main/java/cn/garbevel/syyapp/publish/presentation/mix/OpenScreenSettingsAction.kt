/*
 * Dismisses the dialog first, then opens a settings screen through NotificationsUtils using the
 * host activity, which must be attached.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import android.app.Dialog

import com.app.base.utils.NotificationsUtils

/** 关闭对话框并打开系统设置页面。 */
internal class OpenScreenSettingsAction(private val fragment: MixPublishFragment) : Function1<Dialog, Unit> {
  override fun invoke(dialog: Dialog) {
    dialog.dismiss()
    NotificationsUtils.openSetScreen(fragment.requireActivity())
  }
}
