/*
 * Confirms a bulletin removal. It closes the dialog, reaches the adapter and item through the
 * click-action chain, drops the item from the list, reports its id to the adapter's listener and
 * redraws the grid.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.app.Dialog

/**
 * 确认删除公告
 */
internal class BulletinSortDeleteConfirmAction(
    private val clickAction: BulletinSortDeleteDialogAction
) : (Dialog) -> Unit {
    override fun invoke(msgDialog: Dialog) {
        msgDialog.dismiss()
        val adapter = clickAction.clickAction.adapter
        val bulletinItem = clickAction.clickAction.bulletinItem

        adapter.dataList.remove(bulletinItem)
        adapter.listener?.onTextSubmitted(bulletinItem.id)
        adapter.notifyDataSetChanged()
    }
}
