/*
 * Settings for a list dialog, built on AppDialogBuilder: the items to show, a fixed dim amount of
 * 0.75, and callbacks for picking an item and for confirming.
 */
package com.app.base.widget.dialog

import android.content.Context
import android.graphics.Color

class ListDialogParams(context: Context) : AppDialogBuilder(context) {

    private var textSize: Float = 16f
    private var textColor: Int = Color.parseColor("#333333")

    var items: Array<CharSequence>? = null

    var onItemSelected: ((index: Int, value: CharSequence) -> Unit)? = null
    val dimAmount: Float = 0.75f
    var onConfirm: (() -> Unit)? = null


}
