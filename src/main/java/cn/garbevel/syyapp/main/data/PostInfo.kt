/*
 * Holds one post's ids, title, text and attribute, none of which has a default.
 */
package cn.garbevel.syyapp.main.data

data class PostInfo(
    val Attribute: Int,
    val PostId: String,
    val Text: String,
    val Title: String,
    val UserId: String
)
