package com.app.base.widget

import android.text.Editable
import android.text.TextWatcher

/** What a [CustomEditText] tells of its text: the text now (within its limit); [saveImeState] is true (the typing goes on). */
interface OnTextChangedListener {
    fun onTextChanged(text: String?, saveImeState: Boolean)
}

/** Keeps [editText]'s text within its limit (cutting what goes past it) and tells its listener of every change. */
internal class TextChangeWatcher(private val editText: CustomEditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        editText.onTextChanged(s)
    }
}
