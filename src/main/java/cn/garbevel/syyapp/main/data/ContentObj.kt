package cn.garbevel.syyapp.main.data

import android.graphics.Point
import android.text.TextUtils
import com.app.base.AppContext
import com.app.base.data.api.AtUser
import com.app.base.data.models.TextTag
import app.log.Logger

data class ContentObj(
    val Op: Int = 0,
    val CommentId: String = "",
    val SrcId: String = "",
    val SrcImage: String = "",
    val SrcText: String = "",
    val SrcType: Int = 0,
    val Text: String = "",
    val ParentCId: String = "",
    val ReplyCId: String = "",
    val GroupId: String = "",
    var GroupName: String = "",
    var SubGroupName: String = "",
    val InviteUserId: String = "",// 邀请用户id
    val AtUsers: List<AtUser>? = null,
    val ReplyAtUsers: List<AtUser>? = null,
    val ActivityId: String = "",
    val OwnerId: String = "",
    val PostType: Int = -1,
    val ImgCount: Int = 0,
    val Attribute: Int = -1,
    val ToUserInfo: ToUserInfo? = null,
    var BZGroupType: Int = 0,
    var SuperGroupName: String = "",// 父圈名称
    var SuperGroupId: String = "",//父圈id
    val RichContent: List<TextTag>? = null,
    val SrcRichContent: List<TextTag>? = null,
) {
    /**
     * 获取内容中高亮部分的索引，主要关注 @ 相关的内容
     */
    fun getHighlightTextIndex(): List<Point> {
        // Each Point holds x = start (inclusive) and y = end (exclusive) in Text; empty when there
        // are no AtUsers or an error is caught.
        val rst = ArrayList<Point>()
        try {
            val text = Text
            val atUsers: List<AtUser> = AtUsers ?: ArrayList()
            val userId = AppContext.instance().user().id
            if (atUsers.isNotEmpty()) {
                // Only the first user's range picks the mode; a later user without a range throws
                // at the !! below, and the points gathered so far are returned.
                val range = atUsers[0].range
                if (range == null) {
                    //如果没有range，就按照文字匹配
                    val atStrs: MutableSet<String> =
                        LinkedHashSet<String>() // set 为了去重

                    for (atUser in atUsers) {
                        // Only mentions of the current user or this fixed id are highlighted.
                        if (!(TextUtils.equals(atUser.UserId, userId) || TextUtils.equals(
                                "0#u-0#m_tias",
                                atUser.UserId
                            ))
                        ) {
                            continue
                        }

                        atStrs.add("@" + atUser.Name)
                    }

                    for (atStr in atStrs) {
                        var index = 0
                        while (index >= 0) {
                            // For Text "hi @Ann @Ann" and "@Ann" this yields (3,7) and (8,12).
                            index = text.indexOf(atStr, index)
                            if (index >= 0) {
                                rst.add(Point(index, index + atStr.length))
                                // Searching resumes after the match, so hits never overlap; the
                                // loop ends when indexOf returns -1.
                                index += atStr.length
                            }
                        }
                    }
                } else {
                    //有range，就按照范围匹配
                    for (atUser in atUsers) {
                        if (TextUtils.equals(atUser.UserId, userId) || TextUtils.equals(
                                "0#u-0#m_tias",
                                atUser.UserId
                            )
                        ) {
                            val atUserRange =
                                atUser.range!!
                            rst.add(
                                Point(
                                    atUserRange.start,
                                    (atUserRange.start + atUserRange.length)
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.w("error:" + e.toString())
        }
        return rst
    }
}
