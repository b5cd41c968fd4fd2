package com.app.base.widget.dialog

import android.content.Context

/**
 * What the list dialog calls (showBottomSheetListDialog, DialogHelper.showListDialog, showListDialog) hand their
 * block: the rows, under each caller's name, and what runs with the picked row's index and text. The rows are shown
 * in an [AppBottomSheetDialog].
 */
class ListDialogBuilder(private val context: Context) {

    private var options: List<CharSequence> = emptyList()
    private var onSelected: ((index: Int, item: CharSequence) -> Unit)? = null

    fun setItems(options: List<CharSequence>) {
        this.options = options
    }

    fun setListData(options: List<CharSequence>) = setItems(options)

    fun items(options: List<CharSequence>) = setItems(options)

    fun setItemSelectedListener(listener: (index: Int, item: CharSequence) -> Unit) {
        onSelected = listener
    }

    fun setOnItemSelectedListener(listener: (index: Int, item: CharSequence) -> Unit) = setItemSelectedListener(listener)

    fun setItemClick(listener: (index: Int, item: CharSequence) -> Unit) = setItemSelectedListener(listener)

    fun onItemSelected(listener: (index: Int, item: CharSequence) -> Unit) = setItemSelectedListener(listener)

    fun show(): AppBottomSheetDialog {
        val builder = BottomSheetBuilder(context)
        builder.items = options
        builder.onItemClick = onSelected
        builder.cancelable = true
        builder.canceledOnTouchOutside = true
        val dialog = AppBottomSheetDialog(builder)
        dialog.show()
        return dialog
    }
}
