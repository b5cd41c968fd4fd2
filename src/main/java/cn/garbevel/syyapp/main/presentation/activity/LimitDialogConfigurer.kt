/*
 * Sets up the bulletin-limit dialog. The negative button uses DismissDialogAction. The positive
 * button runs NavigateToMainOnConfirm, which reaches the fragment through this configurer and its
 * handler.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.widget.dialog.MessageDialog

internal class LimitDialogConfigurer(val handler: BulletinAddResultHandler) : (MessageDialog) -> Unit {
    override fun invoke(it: MessageDialog) {
        it.title("提醒")
        it.message("公告板数量已达5个，请先移除部分公告后再上公告")
        it.negativeText("取消")
        it.onNegative(DismissDialogAction)
        it.positiveText("去移除")
        it.onPositive(NavigateToMainOnConfirm(this))
    }
}
