/*
 * Fills in the remove-confirmation dialog with a fixed title, prompt and button labels. Cancel
 * uses the shared GroupDismissAction, and confirm uses a new GroupRemoveConfirmAction.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import cn.garbevel.syyapp.home.R
import com.app.base.widget.dialog.MessageDialog
import com.blankj.utilcode.util.ColorUtils

class GroupRemoveDialogBuilder(val outer:GroupRemoveClickListener): (MessageDialog) -> Unit{
    override fun invoke(it: MessageDialog) {
        it.setTitle("提醒")
        it.setContentText("确定从列表中移除消息？")
        it.setNegativeText("取消")
        it.setOnCancel(GroupDismissAction.INSTANCE)
        it.setPositiveText("删除")
        it.setOnConfirm(
            GroupRemoveConfirmAction(
                this
            ))
        it.setPositiveColor(ColorUtils.getColor(R.color.app_main_b0))
    }
}
