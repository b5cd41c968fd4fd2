/*
 * Confirm handler that walks back through the builder and the click handler to send the row's
 * groupId to onNavigate.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.app.Dialog

internal class SuperGroupRemoveConfirmAction(
    private val owner: SuperGroupRemoveDialogBuilder
): (Dialog) -> Unit {
    override fun invoke(
        p1: Dialog
    ) {
        owner.owner.binder.actionListener?.onNavigate(
            owner.owner.item.groupId)
    }
}
