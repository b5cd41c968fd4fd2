/*
 * Stateless cancel handler that only dismisses the bulletin-removal dialog.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.app.Dialog

/**
 * 取消删除公告
 */
internal object BulletinSortDeleteCancelAction : (Dialog) -> Unit {
    override fun invoke(msgDialog: Dialog) {
        msgDialog.dismiss()
    }
}
