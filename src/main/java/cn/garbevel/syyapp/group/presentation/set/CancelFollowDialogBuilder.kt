/*
 * Fills the MessageDialog for the unfollow prompt with title, body and button texts. Cancel is
 * wired to DismissDialogAction. Confirm goes to CancelFollowConfirmAction, which keeps this
 * builder so it can climb the outer links to the fragment.
 */
package cn.garbevel.syyapp.group.presentation.set

import cn.garbevel.syyapp.home.R
import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.ColorUtils
import kotlin.jvm.internal.Lambda

// Lambda class for GroupSetFragment
internal class CancelFollowDialogBuilder(val outer: GroupExitClickHandler) : Lambda<Unit>(1), (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitle("确定不再关注此超群？")
        dialog.setContentText("您将无法继续浏览及互动")
        dialog.setNegativeText("取消")
        dialog.setOnCancel(DismissDialogAction)
        dialog.setPositiveText("确定")
        // The positive colour is resolved from the app's colour resource by ColorUtils each time
        // the dialog is filled.
        dialog.setPositiveColor(ColorUtils.getColor(R.color.app_main_b1))
        // A new confirm action is made per invoke, bound to this builder instance.
        dialog.setOnConfirm(CancelFollowConfirmAction(this))
    }
}
