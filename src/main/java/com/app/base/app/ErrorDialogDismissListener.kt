/*
 * When the dialog is dismissed, clears the handler's stored error dialog by passing null to
 * AppErrorHandler.setErrorDialog.
 */
package com.app.base.app

import android.content.DialogInterface

internal class ErrorDialogDismissListener(private val errorHandler: AppErrorHandler) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        AppErrorHandler.setErrorDialog(errorHandler, null)
    }

}
