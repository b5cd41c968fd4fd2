/*
 * Confirm handler for the unfollow dialog: it dismisses the dialog, then asks the group-info view
 * model to cancel following, with CancelFollowResultHandler as the callback.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.app.Dialog
import kotlin.jvm.internal.Lambda

internal class CancelFollowConfirmAction(val outer: CancelFollowDialogBuilder) : Lambda<Unit>(1), (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
        // outer.outer.outer reaches GroupSetFragment through the builder and the click handler.
        // The !! throws if getOriginalGroupInfo() returns null.
        outer.outer.outer.getGroupInfoViewModel().cancelFollowSuperGroup(outer.outer.outer.getOriginalGroupInfo()!!.id, CancelFollowResultHandler(this))
    }
}
