/*
 * Models one comment as a flat record of plain values.
 */
package cn.garbevel.syyapp.main.data.models

/**
 * Every field has a default of zero or an empty string, so a Comment can be built from the
 * Uri-free no-argument constructor; image is the only field not capitalised.
 */
data class Comment(
    val CreateTime: Long = 0,
    val Id: String = "",
    val Level: Int = 0,
    val LikeCnt: Int = 0,
    val SeqId: Int = 0,
    val ParentId: String = "",
    val PostId: String = "",
    val ReplyCId: String = "",
    val ReplyCnt: Int = 0,
    val ReplyText: String = "",
    val ReplyUserId: String = "",
    val ReplyUserName: String = "",
    val ReplyUserURL: String = "",
    val Text: String = "",
    val UserId: String = "",
    val UserName: String = "",
    val UserURL: String = "",
    val image: String = ""
)
