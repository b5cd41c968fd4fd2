/*
 * Cancel handler for a dialog: closes the dialog, then calls f on SwipeLayout.b() only when that
 * is non-null.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.app.Dialog
import com.zerobranch.layout.SwipeLayout

class GroupDismissAction private constructor() : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        it.dismiss()
        SwipeLayout.b()?.f()
    }

    companion object {
        val INSTANCE = GroupDismissAction()
    }
}
