/*
 * On confirm, posts "receiver_group_set_group_exit" on GroupLiveBus for the parent's group id,
 * then dismisses the dialog.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.app.Dialog
import cn.garbevel.syyapp.main.events.GroupLiveBus

internal class GroupHomeFragmentStateDialogConfirm(private val parent: GroupHomeFragmentStateDialog) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        GroupLiveBus.postText(parent.info.id, "receiver_group_set_group_exit")
        dialog.dismiss()
    }
}
