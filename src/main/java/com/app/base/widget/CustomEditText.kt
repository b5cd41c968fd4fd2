/*
 * An EditText that caps its length and reports text changes. The TextChangeWatcher added in init
 * passes new text to onTextChanged, which either cuts the text down to maxLength or forwards the
 * string to the listener set by setTextChangeConfig.
 */
package com.app.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.JvmOverloads

class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs, 0) {

    private var onTextChangedListener: OnTextChangedListener? = null

    private var inputText: String? = null

    private var maxLength = 0


    init {
        val textChangeWatcher = TextChangeWatcher(this)
        addTextChangedListener(textChangeWatcher)
    }

    /**
     * 设置文字变化监听
     */
    fun setTextChangeConfig(callback: OnTextChangedListener?, length: Int) {
        onTextChangedListener = callback;
        maxLength = length;
    }

    internal fun onTextChanged(text: CharSequence?) {
        // maxLength 0 turns the cap off. With maxLength 5 and 7 chars, the text becomes its first
        // 5 chars, the cursor moves to 5, and the method returns before the listener is called.
        val cut = maxLength > 0 && text != null && text.length > maxLength
        if (cut) {
            setText(text!!.subSequence(0, maxLength))
            setSelection(maxLength)
            return
        }
        inputText = text?.toString()
        onTextChangedListener?.onTextChanged(inputText, true)
    }


}
