/*
 * When the dialog it is attached to is dismissed, calls onReload on the listener held by the
 * remove-click's binder, and does nothing if that listener is null.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.content.DialogInterface

internal class GroupDismissListener(
    private val removeClick: GroupRemoveClickListener
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        val listener: GroupMessageActionListener? =
            removeClick.binder.listener
        if (listener != null) {
            listener.onReload()
        }
    }
}
