/*
 * Makes the edit text focusable, focuses it and places its caret, then shows the soft keyboard.
 */
package cn.garbevel.syyapp.publish.presentation.edit.text

import com.android.base.utils.android.SoftKeyboardUtils
import com.app.base.at.AtSelectionEditText

/**
 * EditText 聚焦并弹出软键盘
 */
internal class FocusEditTextRunnable(private val editText: AtSelectionEditText) : Runnable {

    override fun run() {
        editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            editText.text?.apply {
                // A caret past the start is kept; a caret at 0 moves to the end. For example, text
                // of length 5 with the caret at 0 gets selection 5.
                val selection = if (editText.selectionStart > 0) editText.selectionStart else this.length
                setSelection(selection)
            }
        }
        SoftKeyboardUtils.showSoftInput(editText)
    }
}
