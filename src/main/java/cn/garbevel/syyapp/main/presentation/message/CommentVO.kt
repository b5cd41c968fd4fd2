package cn.garbevel.syyapp.main.presentation.message

import cn.garbevel.syyapp.main.data.models.Comment

/**
 * A comment row ready for display. deleted defaults to false, so live comments can leave it out.
 */
class CommentVO(
        val userInfo: CharSequence,
        val time: String,
        val data: Comment,
        val deleted: Boolean = false
)
