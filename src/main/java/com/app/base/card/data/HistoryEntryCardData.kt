/*
 * Holds the text, button label and jump URL for a history entry card, all empty by default.
 */
package com.app.base.card.data

data class HistoryEntryCardData(
    val title: String = "",
    val subTitle: String = "",
    var btnText: String = "",
    var jumpUrl: String = ""
)
