/*
 * Groups comment results: two optional single Comments, a LastId and a list.
 */
package cn.garbevel.syyapp.main.data.models

/**
 * With no arguments, both single Comments are null, LastId is 0 and Infos is empty.
 */
data class Comments(
    val CommentInfo: Comment? = null,
    val ReplyInfo: Comment? = null,

    val LastId: Int = 0,
    val Infos: List<Comment> = emptyList()
)
