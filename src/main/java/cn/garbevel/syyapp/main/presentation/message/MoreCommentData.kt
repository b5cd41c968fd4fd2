/*
 * One further page of reply items and whether another may follow.
 */
package cn.garbevel.syyapp.main.presentation.message

data class MoreCommentData(
    val hasMore: Boolean,
    val list: List<CommentItem>
)
