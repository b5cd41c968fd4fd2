/*
 * Sets up the dialog asking whether to keep the edit on exit: confirm saves and then exits, and
 * the neutral button exits without saving.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import com.app.base.widget.dialog.DialogBuilder

internal class SaveActivityExitDialogBuilder(
    private val onSaveAndExit: () -> Unit,
    private val onExitDirectly: () -> Unit,
) : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        dialog.apply {
            title = "保留此次编辑吗？"
            message = "保留活动信息，方便之后继续操作"
            confirmText = "保留并退出"
            neutralText = "不保留"
            onNeutral = onExitDirectly
            onConfirm = onSaveAndExit
        }
    }
}
