/*
 * Holds one Gson-parsed content record (source item, comment text, group and parent-circle names,
 * mentioned users, rich text) and finds where the current user is mentioned in its text. The
 * lookup reads the logged-in user id from AppContext and keeps only mentions of that id or of one
 * fixed literal id. The first mention's range picks the method: without one, each matching "@name"
 * is searched in the text; with one, each matching user's stored start and length are used.
 */
package cn.garbevel.syyapp.main.data

import android.graphics.Point
import android.text.TextUtils
import com.app.base.AppContext
import com.app.base.data.api.AtUser
import com.app.base.data.models.TextTag
import app.log.Logger
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default: strings are empty, postType and attribute are -1, and
 * lists and toUserInfo are null. The group name fields are var, so they can be reassigned after
 * parsing.
 */
data class ContentObj(
    @SerializedName("Op")
    val op: Int = 0,
    @SerializedName("CommentId")
    val commentId: String = "",
    @SerializedName("SrcId")
    val srcId: String = "",
    @SerializedName("SrcImage")
    val srcImage: String = "",
    @SerializedName("SrcText")
    val srcText: String = "",
    @SerializedName("SrcType")
    val srcType: Int = 0,
    @SerializedName("Text")
    val text: String = "",
    @SerializedName("ParentCId")
    val parentCId: String = "",
    @SerializedName("ReplyCId")
    val replyCId: String = "",
    @SerializedName("GroupId")
    val groupId: String = "",
    @SerializedName("GroupName")
    var groupName: String = "",
    @SerializedName("SubGroupName")
    var subGroupName: String = "",
    @SerializedName("InviteUserId")
    val inviteUserId: String = "",// 邀请用户id
    @SerializedName("AtUsers")
    val atUsers: List<AtUser>? = null,
    @SerializedName("ReplyAtUsers")
    val replyAtUsers: List<AtUser>? = null,
    @SerializedName("ActivityId")
    val activityId: String = "",
    @SerializedName("OwnerId")
    val ownerId: String = "",
    @SerializedName("PostType")
    val postType: Int = -1,
    @SerializedName("ImgCount")
    val imgCount: Int = 0,
    @SerializedName("Attribute")
    val attribute: Int = -1,
    @SerializedName("ToUserInfo")
    val toUserInfo: ToUserInfo? = null,
    @SerializedName("BZGroupType")
    var bzGroupType: Int = 0,
    @SerializedName("SuperGroupName")
    var superGroupName: String = "",// 父圈名称
    @SerializedName("SuperGroupId")
    var superGroupId: String = "",//父圈id
    @SerializedName("RichContent")
    val richContent: List<TextTag>? = null,
    @SerializedName("SrcRichContent")
    val srcRichContent: List<TextTag>? = null,
) {
    /**
     * 获取内容中高亮部分的索引，主要关注 @ 相关的内容
     */
    fun getHighlightTextIndex(): List<Point> {
        // Each Point holds x = start (inclusive) and y = end (exclusive) in text; empty when there
        // are no atUsers or an error is caught.
        val rst = ArrayList<Point>()
        try {
            val text = this.text
            // A null list is treated as empty, so the method returns no points.
            val atUsers: List<AtUser> = this.atUsers ?: ArrayList()
            val userId = AppContext.instance().user().id
            if (atUsers.isNotEmpty()) {
                // Only the first mention's range decides the matching mode for every mention.
                val range = atUsers[0].range
                if (range == null) {
                    //如果没有range，就按照文字匹配
                    val atStrs: MutableSet<String> =
                        LinkedHashSet<String>() // set 为了去重

                    for (atUser in atUsers) {
                        // Skips each mention that is neither the current user nor the fixed
                        // literal id.
                        if (!(TextUtils.equals(atUser.userId, userId) || TextUtils.equals(
                                "0#u-0#m_tias",
                                atUser.userId
                            ))
                        ) {
                            continue
                        }

                        // Identical names collapse in the set, so the same text is not searched
                        // and added twice.
                        atStrs.add("@" + atUser.name)
                    }

                    for (atStr in atStrs) {
                        var index = 0
                        while (index >= 0) {
                            // For text "hi @Ann @Ann" and "@Ann" this yields (3,7) and (8,12).
                            index = text.indexOf(atStr, index)
                            if (index >= 0) {
                                rst.add(Point(index, index + atStr.length))
                                // Searching resumes after the match, so overlapping occurrences
                                // are not reported.
                                index += atStr.length
                            }
                        }
                    }
                } else {
                    //有range，就按照范围匹配
                    for (atUser in atUsers) {
                        if (TextUtils.equals(atUser.userId, userId) || TextUtils.equals(
                                "0#u-0#m_tias",
                                atUser.userId
                            )
                        ) {
                            // The !! expects each matching user to have a range like the first
                            // one; a null here throws, and the catch returns the points added so
                            // far.
                            val atUserRange =
                                atUser.range!!
                            // For start 5 and length 4 the point is (5, 9).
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
            // Failures are only logged; the caller still gets the list as built up to the error.
            Logger.w("error:" + e.toString())
        }
        return rst
    }
}
