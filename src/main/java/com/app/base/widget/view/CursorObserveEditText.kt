package com.app.base.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An EditText that reports every move of its cursor or selection. */
class CursorObserveEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnSelectionChangeListener {
        fun onSelectionChanged(selectionStart: Int, selectionEnd: Int)
    }

    private var selectionChangeListener: OnSelectionChangeListener? = null

    fun setOnSelectionChangeListener(listener: OnSelectionChangeListener?) {
        selectionChangeListener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // called from the super constructor too, before the field is set
        selectionChangeListener?.onSelectionChanged(selStart, selEnd)
    }
}
