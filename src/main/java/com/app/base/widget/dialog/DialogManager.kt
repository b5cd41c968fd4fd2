package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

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

    /**
     * A dialog of title and message with up to three buttons: confirm, neutral (when the builder names
     * it) and cancel; each button closes the dialog, then runs its action.
     */
    fun showDialog(context: Context, block: (DialogBuilder) -> Unit): Dialog {
        val builder = DialogBuilder(context).also(block)
        val alert = android.app.AlertDialog.Builder(context)
            .setTitle(builder.title.ifEmpty { null })
            .setMessage(builder.message.ifEmpty { null })
            .setPositiveButton(builder.confirmText.ifEmpty { DimenUtils.getString(com.app.base.R.string.sure) }) { _, _ -> builder.onConfirm?.invoke() }
            .setNegativeButton(builder.cancelText) { _, _ -> builder.onCancel?.invoke() }
        if (builder.neutralText.isNotEmpty()) {
            alert.setNeutralButton(builder.neutralText) { _, _ -> builder.onNeutral?.invoke() }
        }
        return alert.show()
    }

    fun showBottomSheetListDialog(host: Context, block: ListDialogBuilder.() -> Unit): Dialog =
        ListDialogBuilder(host).apply(block).show()

    fun showMoreItemDialog(host: Fragment, block: MoreItemDialogBuilder.() -> Unit): Dialog {
        val dialog = AppMoreItemDialog(host.requireContext(), MoreItemDialogBuilder().apply(block))
        dialog.show()
        return dialog
    }
}
