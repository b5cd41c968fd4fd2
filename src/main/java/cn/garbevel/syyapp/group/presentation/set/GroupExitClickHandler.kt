/*
 * Click handler that picks one of three flows from GroupSetFragment's flags. If getCanManage() is
 * true, it shows the unfollow MessageDialog. If the user is the creator, it shows either the
 * dismiss-group dialog or a failure dialog. Otherwise it shows an exit confirmation bound to
 * ExitGroupAction.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.syyapp.group.presentation.widget.GroupExitDialog
import cn.garbevel.syyapp.group.presentation.widget.GroupExitFailedDialog
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import kotlin.jvm.internal.Lambda

internal class GroupExitClickHandler(val outer: GroupSetFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        // Checked first, so a user who both can manage and is creator always gets the unfollow
        // flow.
        if (outer.getCanManage()) {
            DimenUtils.showMessageDialog(outer, CancelFollowDialogBuilder(this))
        } else if (outer.getIsCreator()) {
            // All three flags must be true. For example, an empty, highlighted group with no
            // relation change falls to GroupExitFailedDialog.
            if (outer.getIsEmptyGroup() && outer.getHighlight() && outer.getRelationChanged()) {
                GroupExitDialog(DismissGroupAction(this), "", "", "")
                    .show(outer.requireActivity().supportFragmentManager, "exit")
            } else GroupExitFailedDialog().show(outer.requireActivity().supportFragmentManager, "failed")
        } else {
            // ExitGroupAction keeps this handler so it can reach the fragment when the user
            // confirms.
            GroupExitDialog(ExitGroupAction(this), "提示", "退群后将无法查看群友动态、参与群内活动", "确定")
                .show(outer.requireActivity().supportFragmentManager, "exit")
        }
    }
}
