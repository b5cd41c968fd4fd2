/*
 * Fills a MessageDialog with a cannot-save title, text and button whose confirm opens system
 * Settings; PermissionCallback uses the shared companion instance.
 */
package com.app.base.download

import android.content.Intent
import android.provider.Settings
import com.app.base.widget.dialog.MessageDialog

internal class SettingsGuideDialog : (MessageDialog) -> Unit {
    override fun invoke(
        dialog: MessageDialog
    ) {
        dialog.setTitle("无法保存")
        dialog.setContentText("请在手机的\"设置\"中，搜索找到“示例应用”，并允许访问相册。")
        dialog.setPositiveText("去开启")
        dialog.setOnConfirm {
            dialog.context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    companion object {
        val SETTINGS_DIALOG = SettingsGuideDialog()
    }
}
