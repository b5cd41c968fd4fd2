package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog

/**
 * Dialog callback that only dismisses; it touches no other state. Stateless, so one shared
 * instance serves every dialog's cancel action.
 */
internal object DismissDialogAction : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
    }
}
