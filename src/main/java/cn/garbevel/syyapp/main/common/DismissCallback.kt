/*
 * Turns a popup's dismiss event into a Kotlin callback, always passing true.
 */
package cn.garbevel.syyapp.main.common

import android.widget.PopupWindow

internal class DismissCallback(
    private val callback: (Boolean) -> Unit,
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        callback.invoke(true)
    }
}
