/*
 * Holds one message item read from JSON by the SerializedName keys and passed around as a
 * Parcelable, and turns its tag lists into display text. initBase copies the first audio tag and
 * the comment id into the inherited audio fields. getMsgText and getHighlightTextIndex walk
 * richContent in the same order, swapping @user names for the DataContext remark name and audio
 * tags for a placeholder; the second returns the character ranges to highlight. getSrcMsgText
 * renders srcRichContent the same way into a styled SpannableStringBuilder.
 */
package cn.garbevel.syyapp.main.data

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import com.app.base.data.DataContext
import com.app.base.data.models.BaseAudioItem
import com.app.base.data.models.TextTag
import com.app.base.utils.TextTagSpans
import app.log.Logger
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 消息items
 */
@Parcelize
class MsgContent(
        @SerializedName("CommentId")
        val commentId: String = "",
        @SerializedName("Op")
        var op: Int = 0,
        @SerializedName("SrcId")
        val srcId: String = "",
        @SerializedName("SrcImage")
        val srcImage: String = "",
        @SerializedName("SrcType")
        val srcType: Int = 0,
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
        val inviteUserId: String = "",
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
        var superGroupName: String = "", //子公会的主公会名称
        @SerializedName("SuperGroupId")
        var superGroupId:String = "", //子公会的主公会Id
        @SerializedName("RichContent")
        var richContent: List<TextTag>? = null,//内容
        @SerializedName("SrcRichContent")
        val srcRichContent: List<TextTag>? = null,//原评论内容
        @SerializedName("Ext")
        val ext: String = ""
) : BaseAudioItem(), Parcelable {

    // Only the first audio tag counts. With no audio tag or a null richContent, the audio fields
    // are left as they were, while cmtId is always set.
    fun initBase() {
        //语音
        richContent?.firstOrNull { it.isAudio }?.let {
            audioUrl = it.url
            duration = it.duration
        }
        cmtId = commentId
    }

    /**
     * 获取消息内容高亮位置
     */
    fun getHighlightTextIndex(): MutableList<Point> {
        // Each Point holds x as the start and y as the exclusive end of a highlighted run in the
        // text built below.
        val highlightTextIndex = mutableListOf<Point>()
        try {
            var position = 0
            val buffer = StringBuffer()
            richContent?.forEach {
                //@用户需要替换为备注名称展示
                val showText = DataContext.getInstance().getRemarkName(it.id, it.text)
                // Items are laid out back to back, so each one starts at the current buffer
                // length. Audio and plain items shift later ranges without adding a range of their
                // own.
                position = buffer.length
                if (it.isAtUser) {
                    // The extra 1 covers the literal @. After "hi " (3 chars), a remark name "Tom"
                    // yields Point(3, 7) for "@Tom".
                    val key = Point(position, position + showText.length + 1)
                    buffer.append("@$showText")
                    highlightTextIndex.add(key)
                } else if (it.isLink) {
                    val key = Point(position, position + it.showText.length)
                    buffer.append(it.showText)
                    highlightTextIndex.add(key)
                } else if (it.isAudio) {
                    //语音
                    buffer.append("[语音]")
                } else {
                    buffer.append(showText)
                }
            }
            // The built text is not returned; only the ranges are.
            buffer.delete(0, buffer.length)
        } catch (e: Exception) {
            // On any error, the ranges gathered before it are still returned.
            Logger.error("error:${e.toString()}")
        }
        return highlightTextIndex
    }

    // Builds the plain text of richContent, with @user tags as prefix plus remark name, links as
    // their showText and audio as a placeholder. A null richContent gives an empty string.
    fun getMsgText(): CharSequence {
        return StringBuffer().also {
            richContent?.forEach { item ->
                if (item.isAtUser) {
                    //@用户需要替换为备注名称展示
                    it.append(item.prefix).append(DataContext.getInstance().getRemarkName(item.id, item.text))
                } else if (item.isLink) {
                    it.append(item.showText)
                } else if (item.isAudio) {
                    //语音
                    it.append("[语音]")
                } else {
                    it.append(item.text)
                }
            }
        }.toString()
    }

    /**
     * 回复消息
     */
    fun getSrcMsgText(): CharSequence = SpannableStringBuilder().apply {
        srcRichContent?.forEach { item ->
            val start = length
            if (item.isAtUser) {
                //@用户需要替换为备注名称展示
                append(item.prefix).append(DataContext.getInstance().getRemarkName(item.id, item.text))
                // Styles only the @user run, from its recorded start to the current end of the
                // builder.
                TextTagSpans.applyStyledSpan(this, 0, 0.0f, start, length)
            } else if (item.isLink) {
                append(item.showText)
            } else if (item.isAudio) {
                //语音
                append("[语音]")
            } else {
                append(item.text)
            }
        }
    }
}
