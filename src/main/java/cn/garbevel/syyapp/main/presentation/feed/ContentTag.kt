/*
 * One piece of post content: its text and a kind tag such as "text".
 */
package cn.garbevel.syyapp.main.presentation.feed

data class ContentTag(
    val Text: String = "",
    val Tag: String = ""
)
