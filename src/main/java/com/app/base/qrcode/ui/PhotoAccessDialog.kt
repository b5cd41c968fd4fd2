/*
 * Configures a MessageDialog receiver with a title, a message saying the image could not be saved
 * and asking for album access in the phone settings, and a confirm button that opens the system
 * Settings screen.
 */
package com.app.base.qrcode.ui

import android.content.Intent
import android.provider.Settings
import com.app.base.widget.dialog.MessageDialog

internal val PhotoAccessDialog: MessageDialog.() -> Unit = {
    title = "无法保存"
    contentText = "请在手机的\"设置\"中，搜索找到“示例应用”，并允许访问相册。"
    positiveText = "去开启"
    setOnConfirm {
        context.startActivity(
            Intent(Settings.ACTION_SETTINGS)
        )
    }
}
