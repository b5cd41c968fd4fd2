package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.ListDialogBuilder

/*
 * The list sheet of com.app.base (the rows of a ListDialogBuilder in a bottom sheet; a tap on a
 * row runs the block's item click with its index and text), under the names its callers import.
 */

fun Context.showBottomSheet(block: ListDialogBuilder.() -> Unit): Dialog = DimenUtils.showBottomSheet(this, block)

@JvmName("showBottomSheetFor")
fun showBottomSheet(context: Context, block: ListDialogBuilder.() -> Unit): Dialog = DimenUtils.showBottomSheet(context, block)

fun Context.showListDialog(block: ListDialogBuilder.() -> Unit): Dialog = DimenUtils.showListDialog(this, true, block)

@JvmName("showListDialogFor")
fun showListDialog(context: Context, block: ListDialogBuilder.() -> Unit): Dialog = DimenUtils.showListDialog(context, true, block)

fun androidx.fragment.app.Fragment.createMessageDialog(block: com.app.base.widget.dialog.MessageDialog.() -> Unit): Dialog =
    DimenUtils.createMessageDialog(requireContext(), block)

/** The list sheet; one that is not [cancelable] stays until a row is tapped. */
fun Context.showDialog(cancelable: Boolean, block: ListDialogBuilder.() -> Unit): Dialog =
    DimenUtils.showListDialog(this, cancelable, block)

/** Columns of a photo grid for [count] photos: one alone, two for two or four, else three. */
fun gridSpanCount(count: Int): Int = when (count) {
    1 -> 1
    2, 4 -> 2
    else -> 3
}
