/*
 * Cancel handler for the remove dialog that dismisses the dialog and then makes the static
 * SwipeLayout call.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.app.Dialog

import com.zerobranch.layout.SwipeLayout

internal object SuperGroupDismissAction: (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        it.dismiss()
        SwipeLayout.b()?.f()
    }
}
