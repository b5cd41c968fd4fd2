/*
 * Fills in the super-group remove confirmation dialog: title, message, cancel and delete labels,
 * and the delete button's color. Cancel is handled by SuperGroupDismissAction and confirm by
 * SuperGroupRemoveConfirmAction. The owning click handler stays public so the confirm action can
 * reach the row item.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import com.blankj.utilcode.util.ColorUtils
import cn.garbevel.syyapp.home.R

import com.app.base.widget.dialog.MessageDialog

internal class SuperGroupRemoveDialogBuilder(
    val owner: SuperGroupRemoveClick
): (MessageDialog) -> Unit {
    override fun invoke(
        dialog: MessageDialog
    ) {
        dialog.setTitle("提醒")
        dialog.setContentText("确定从列表中移除消息？")
        dialog.setNegativeText("取消")
        dialog.setOnCancel(SuperGroupDismissAction)
        dialog.setPositiveText("删除")
        dialog.setOnConfirm(SuperGroupRemoveConfirmAction(this))
        dialog.setPositiveColor(ColorUtils.getColor(R.color.app_main_b0))
    }
}
