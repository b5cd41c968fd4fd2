/*
 * First page of a comment thread: top comment, target reply, reply items and whether more remain.
 */
package cn.garbevel.syyapp.main.presentation.message

import cn.garbevel.syyapp.main.data.models.Comment

data class CommentData(
    val top: Comment? = null,
    val target: Comment? = null,
    val list: List<CommentItem> = emptyList(),
    val hasMore: Boolean = false
)
