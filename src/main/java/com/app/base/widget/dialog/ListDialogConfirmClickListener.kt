/*
 * Handles the list dialog's confirm click. It dismisses the dialog through ListDialog, then runs
 * params.onConfirm when one is set; with a null callback it only dismisses.
 */
package com.app.base.widget.dialog

import android.view.View

internal class ListDialogConfirmClickListener(
    private val dialog: ListDialog,
    private val params: ListDialogParams
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ListDialog.dismissDialog(dialog, params)
        if (params.onConfirm != null) {
            params.onConfirm!!.invoke()
        }
    }
}
