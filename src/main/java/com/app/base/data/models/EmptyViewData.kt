package com.app.base.data.models

/**
 * The empty row of a list: its text (null for the binder's default) and its top margin in px.
 */
data class EmptyViewData(
    val content: String? = null,
    val height: Int = 0
) {
    val margin: Int
        get() = height
}
