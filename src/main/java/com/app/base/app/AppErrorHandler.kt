package com.app.base.app

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils

/**
 * The app's error handler: a fatal error is first explained in a dialog on the top screen, and the
 * session ends when the user confirms it. One dialog at a time.
 */
class AppErrorHandler : ErrorHandler() {

    private var errorDialog: Dialog? = null

    override fun onFatalError(exception: Throwable) {
        if (errorDialog != null) return
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity.isFinishing) {
            super.onFatalError(exception)
            return
        }
        errorDialog = AlertDialog.Builder(activity)
            .setMessage("登录已失效，请重新登录")
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ -> super.onFatalError(exception) }
            .create()
            .also {
                it.setOnDismissListener(ErrorDialogDismissListener(this))
                it.show()
            }
    }

    companion object {
        @JvmStatic
        fun setErrorDialog(handler: AppErrorHandler, dialog: Dialog?) {
            handler.errorDialog = dialog
        }
    }
}
