package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The same dialogs as [DialogManager] under the names some screens call.
 */
object DialogHelper {

    fun showConfirmDialog(host: Context, block: ConfirmDialogBuilder.() -> Unit): Dialog =
        DialogManager.showConfirmDialog(host, block)

    fun showConfirmDialog(host: Fragment, block: ConfirmDialogBuilder.() -> Unit): Dialog =
        DialogManager.showConfirmDialog(host, block)

    fun show(host: Fragment, block: ConfirmDialogBuilder.() -> Unit): Dialog = showConfirmDialog(host, block)

    /** A confirm whose hint tells what confirming does. */
    fun showEditDialog(host: Fragment, block: ConfirmDialogBuilder.() -> Unit): Dialog = showConfirmDialog(host, block)

    fun showMessageDialog(host: Fragment, block: TipsDialogBuilder.() -> Unit): Dialog =
        DialogManager.showTipsDialog(host, block)

    fun showListDialog(host: Context, block: ListDialogBuilder.() -> Unit): Dialog =
        DialogManager.showBottomSheetListDialog(host, block)
}
