package com.app.base.widget.dialog

import android.content.Context

/**
 * What the list dialog calls (showBottomSheetListDialog, DialogHelper.showListDialog, showListDialog) hand their
 * block: the rows, under each caller's name, and what runs with the picked row's index and text. The rows are shown
 * in an [AppBottomSheetDialog].
 */
class ListDialogBuilder(private val context: Context) {

    /** The rows; callers also set them with setItems, setListData or items(..). */
    @set:JvmName("assignItems")
    var items: List<CharSequence> = emptyList()

    /** What a tap on a row runs; callers also set it with setOnItemClick and the other names below. */
    var onItemClick: ((index: Int, item: CharSequence) -> Unit)? = null

    /** False keeps the sheet until a row is tapped. */
    var cancelable = true

    fun setItems(options: List<CharSequence>) {
        items = options
    }

    fun setListData(options: List<CharSequence>) = setItems(options)

    fun items(options: List<CharSequence>) = setItems(options)

    fun setItemSelectedListener(listener: (index: Int, item: CharSequence) -> Unit) {
        onItemClick = listener
    }

    @JvmName("setOnItemClickListener")
    fun setOnItemClick(listener: (index: Int, item: CharSequence) -> Unit) = setItemSelectedListener(listener)

    fun setOnItemSelectedListener(listener: (index: Int, item: CharSequence) -> Unit) = setItemSelectedListener(listener)

    fun setItemClick(listener: (index: Int, item: CharSequence) -> Unit) = setItemSelectedListener(listener)

    fun onItemSelected(listener: (index: Int, item: CharSequence) -> Unit) = setItemSelectedListener(listener)

    fun show(): AppBottomSheetDialog {
        val builder = BottomSheetBuilder(context)
        builder.items = items
        builder.onItemClick = onItemClick
        builder.cancelable = cancelable
        builder.canceledOnTouchOutside = cancelable
        val dialog = AppBottomSheetDialog(builder)
        dialog.show()
        return dialog
    }
}
