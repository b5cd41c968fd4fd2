package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The app's dialogs by kind: each call fills its builder with the caller's block and shows the dialog.
 */
object DialogManager {

    fun showConfirmDialog(host: Context, block: ConfirmDialogBuilder.() -> Unit): Dialog =
        ConfirmDialogBuilder(host).apply(block).show()

    fun showConfirmDialog(host: Fragment, block: ConfirmDialogBuilder.() -> Unit): Dialog =
        showConfirmDialog(host.requireContext(), block)

    fun showTipsDialog(host: Fragment, block: TipsDialogBuilder.() -> Unit): Dialog =
        TipsDialogBuilder(host.requireContext()).apply(block).show()

    /** A tip in a comment bubble: the caller gives the bubble's background. */
    fun showCommentDialog(host: Fragment, block: TipsDialogBuilder.() -> Unit): Dialog =
        showTipsDialog(host, block)

    fun showBottomSheetListDialog(host: Context, block: ListDialogBuilder.() -> Unit): Dialog =
        ListDialogBuilder(host).apply(block).show()

    fun showMoreItemDialog(host: Fragment, block: MoreItemDialogBuilder.() -> Unit): Dialog {
        val dialog = AppMoreItemDialog(host.requireContext(), MoreItemDialogBuilder().apply(block))
        dialog.show()
        return dialog
    }
}
