package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog

/**
 * Stateless shared callback that only dismisses the dialog it is given.
 */
internal object DismissDialogAction : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        it.dismiss()
    }
}
