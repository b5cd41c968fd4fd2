/*
 * Collects the options for a bottom-sheet list dialog: title, cancel text, item list with click
 * callback, text alignment and colour, selected row, and hooks run when the dialog is created and
 * shown.
 */
package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.R

class BottomSheetBuilder(val context: Context) {
    var title: CharSequence = ""
    var negativeText: CharSequence = DimenUtils.getString(R.string.cancel_)
    /**
     * 内容居中还是居左 默认居中
     */
    var gravity: Int = Gravity.CENTER

    var textColor = Color.parseColor("#333333")

    var items: List<CharSequence>? = null
    var onItemClick: ((index: Int, item: CharSequence) -> Unit)? = null

    /**
     * -1 matches no row position, so no selection mark is shown until a caller sets an index.
     */
    var selectedIndex = -1

    var cancelable = false
    var canceledOnTouchOutside: Boolean = false

    var showCancelButton: Boolean = true
    var onDialogCreated: ((dialog: Dialog, view: RecyclerView) -> Unit)? = null
    var onDialogShown: ((dialog: Dialog, view: RecyclerView) -> Unit)? = null
}
