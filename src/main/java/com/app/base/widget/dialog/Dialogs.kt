package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

/** The dialogs of [DialogManager] as calls on the screen that shows them. */
fun Fragment.showConfirmDialog(block: ConfirmDialogBuilder.() -> Unit): Dialog = DialogManager.showConfirmDialog(this, block)

fun Fragment.showMessageDialog(block: TipsDialogBuilder.() -> Unit): Dialog = DialogManager.showTipsDialog(this, block)

fun Fragment.showTipsDialog(block: TipsDialogBuilder.() -> Unit): Dialog = DialogManager.showTipsDialog(this, block)

fun Fragment.showListDialog(block: ListDialogBuilder.() -> Unit): Dialog = requireContext().showListDialog(block)

fun Context.showListDialog(block: ListDialogBuilder.() -> Unit): Dialog = DialogManager.showBottomSheetListDialog(this, block)

/** Shows the bottom sheet a [BottomSheetBuilder] describes; [cancelable] is the default the block may change. */
fun showBottomSheetDialog(context: Context, cancelable: Boolean, block: BottomSheetBuilder.() -> Unit): Dialog {
    val builder = BottomSheetBuilder(context)
    builder.cancelable = cancelable
    builder.block()
    val dialog = AppBottomSheetDialog(builder)
    dialog.show()
    return dialog
}

/**
 * A row text that starts with an icon-font glyph (Unicode private use area) hands the glyph to [onIcon], which shows
 * it in the row's icon view.
 */
fun DimenUtils.applyIconFont(text: CharSequence, onIcon: (CharSequence) -> Unit) {
    if (text.isNotEmpty() && text[0] in '\uE000'..'\uF8FF') {
        onIcon(text.subSequence(0, 1))
    }
}
