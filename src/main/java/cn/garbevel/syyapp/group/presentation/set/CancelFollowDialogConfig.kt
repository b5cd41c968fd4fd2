/*
 * Configures the notice shown after a successful unfollow. The negative text is set empty, there
 * is one acknowledge button, and confirm is routed to NavigateToMainAction.
 */
package cn.garbevel.syyapp.group.presentation.set

import com.app.base.widget.dialog.MessageDialog
import kotlin.jvm.internal.Lambda

internal object CancelFollowDialogConfig : Lambda<Unit>(1), (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setContentText("已取消关注，无法继续浏览")
        dialog.setNegativeText("")
        dialog.setPositiveText("我知道了")
        // A tap outside the dialog cannot close it, so leaving through the confirm button runs the
        // navigation.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnConfirm(NavigateToMainAction)
    }
}
