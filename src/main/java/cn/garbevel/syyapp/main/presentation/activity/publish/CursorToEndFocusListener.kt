/*
 * When the wrapped edit text gains focus, its cursor moves to the end of its current text. Losing
 * focus, or a null editText, leaves the cursor alone.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class CursorToEndFocusListener(private val editText: AppCompatEditText?) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val target = editText ?: return

            val textLength = target.text?.length ?: 0
            if (textLength < 0) return

            target.setSelection(textLength)
        }
    }
}
