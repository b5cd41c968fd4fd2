package cn.garbevel.syyapp.main.data

/**
 * 评论删除
 */
data class DeleteComment(
    val DeletedCommentNum: Int = 0,
    val Level: Int = 0,
    val PostId: String = ""
)
