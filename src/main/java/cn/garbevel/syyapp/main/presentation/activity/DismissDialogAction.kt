package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog

/**
 * Dialog callback that only dismisses; it touches no other state.
 */
internal class DismissDialogAction: (Dialog)-> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
