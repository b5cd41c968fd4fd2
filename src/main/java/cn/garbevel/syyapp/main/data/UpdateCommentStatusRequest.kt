/*
 * Groups a post id and comment id with a reason type and text; OPstatus defaults to 1.
 */
package cn.garbevel.syyapp.main.data

data class UpdateCommentStatusRequest(
    val PostId: String,
    val CommentId: String,
    val ReasonType: Int,
    val Reason: String,
    val OPstatus: Int = 1
)
