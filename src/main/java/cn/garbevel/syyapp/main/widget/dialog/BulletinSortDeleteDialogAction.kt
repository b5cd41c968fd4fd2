/*
 * Fills a MessageDialog that asks whether to remove a bulletin. It sets the title, text and both
 * buttons, and wires the cancel and confirm handlers.
 */
package cn.garbevel.syyapp.main.widget.dialog

import com.app.base.widget.dialog.MessageDialog

/**
 * 弹出删除公告确认弹窗
 */
internal class BulletinSortDeleteDialogAction(
    val clickAction: BulletinSortItemClickAction
) : (MessageDialog) -> Unit {
    override fun invoke(msgDialog: MessageDialog) {
        msgDialog.run {
            setTitle("提醒")
            setContentText("确定要移除此公告？")
            setNegativeText("取消")
            setOnCancel(BulletinSortDeleteCancelAction)
            setPositiveText("确定")
            // The confirm handler keeps this action so it can reach the adapter and item it was
            // built for.
            setOnConfirm(BulletinSortDeleteConfirmAction(this@BulletinSortDeleteDialogAction))
        }
    }
}
