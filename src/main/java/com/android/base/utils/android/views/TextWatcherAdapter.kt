package com.android.base.utils.android.views

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher built from blocks: `TextWatcherAdapter().apply { onTextChanged { s, start, before, count -> } }`.
 * Each callback without a block does nothing.
 */
open class TextWatcherAdapter : TextWatcher {

    private var beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var textChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterTextChanged: ((Editable?) -> Unit)? = null

    fun onBeforeTextChanged(block: (CharSequence?, Int, Int, Int) -> Unit) {
        beforeTextChanged = block
    }

    fun onTextChanged(block: (CharSequence?, Int, Int, Int) -> Unit) {
        textChanged = block
    }

    fun setOnTextChanged(block: (CharSequence?, Int, Int, Int) -> Unit) = onTextChanged(block)

    fun setOnTextChangedListener(block: (CharSequence?, Int, Int, Int) -> Unit) = onTextChanged(block)

    fun onAfterTextChanged(block: (Editable?) -> Unit) {
        afterTextChanged = block
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textChanged?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s)
    }
}

typealias SimpleTextWatcher = TextWatcherAdapter

typealias KTextWatcher = TextWatcherAdapter

typealias TextWatcherBuilder = TextWatcherAdapter
