package com.app.base.data.models

/**
 * A link found in the text being written, at [start, end), with the title fetched for it.
 */
data class UrlData(
    val url: String,
    val start: Int,
    val end: Int
) {
    var title: String = ""
    var fullTitle: String = ""

    /** True once a title (or the url itself) stands in for the link. */
    val isLinkParsedOK: Boolean
        get() = fullTitle.isNotEmpty()
}
