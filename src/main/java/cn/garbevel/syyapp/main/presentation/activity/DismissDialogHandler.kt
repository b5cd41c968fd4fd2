/*
 * Dialog callback that just dismisses; the companion holds one shared instance, exposed to Java as
 * a static.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog

internal class DismissDialogHandler: (Dialog) -> Unit {
    companion object {
        @JvmStatic
        val dismissHandler = DismissDialogHandler()
    }
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
