/*
 * Confirm action: passes the item's group id to the binder listener's onNavigate if a listener is
 * set, then closes the dialog.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.app.Dialog

class GroupRemoveConfirmAction(val outer: GroupRemoveDialogBuilder) : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        outer.outer.binder.listener?.onNavigate(outer.outer.item.groupId)
        it.dismiss()
    }
}
