/*
 * A reusable function object that dismisses whatever dialog is passed to it.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.app.Dialog

internal object DismissDialogAction : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
