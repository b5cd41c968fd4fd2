/*
 * Models one comment as Gson maps it from JSON keys: its text, author, reply target, nested
 * replies in replyList and rich content tags. It extends BaseAudioItem, whose audio fields stay
 * unset until initBase copies them from the first audio tag in richContent. Several fields are var
 * so that paging flags, stick status and animation state can change after parsing.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable

import com.app.base.data.api.AtUser
import com.app.base.data.models.BaseAudioItem
import com.app.base.data.models.TextTag

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class CommentDetail(@SerializedName("Id")
                    val id: String = "",
                    @SerializedName("PostId")
                    val postId: String = "",
                    @SerializedName("UserId")
                    val userId: String = "",
                    @SerializedName("ReplyUserId")
                    val replyUserId: String = "",
                    @SerializedName("ReplyCId")
                    val replyCId: String = "",
                    @SerializedName("ReplyText")
                    val replyText: String = "",
                    @SerializedName("ReplyList")
                    var replyList: MutableList<CommentDetail>? = mutableListOf(),
                    @SerializedName("ParentId")
                    val parentId: String = "",
                    @SerializedName("Level")
                    val level: Int = 0,
                    @SerializedName("Text")
                    val text: String = "",
                    @SerializedName("ReplyCnt")
                    val replyCnt: Int = 0,
                    @SerializedName("LikeCnt")
                    val likeCnt: Int = 0,
                    @SerializedName("CreateTime")
                    val createTime: Long = 0,
                    @SerializedName("TopReplies")
                    val topReplies: List<String>? = null,
                    val image: String = "",
                    @SerializedName("UserName")
                    val userName: String = "",
                    @SerializedName("UserURL")
                    val userURL: String = "",
                    @SerializedName("ReplyUserName")
                    val replyUserName: String = "",
                    @SerializedName("ReplyUserURL")
                    val replyUserURL: String = "",
                    @SerializedName("SeqId")
                    val seqId: Long = 0,
                    @SerializedName("StickStatus")
                    var stickStatus: Int = 0,
                    @SerializedName("AtUsers")
                    val atUsers: List<AtUser>? = null,
                    @SerializedName("ReplyAtUsers")
                    val replyAtUsers: MutableList<AtUser>? = null,
                    @SerializedName("ReplyAtType")
                    val replyAtType: Int = 0,
                    @SerializedName("HasNext")
                    var hasNext: Boolean = false,
                    @SerializedName("HasPre")
                    var hasPre: Boolean = false,
                    var showLoadPre: Boolean = false,
                    var showLoadNext: Boolean = false,
                    var showAnchorAnimation: Boolean = false,
                    val B: Int = 0,
                    @SerializedName("RichContent")
                    var richContent: MutableList<TextTag> = mutableListOf(),
                    @SerializedName("ReplyRichContent")
                    var replyRichContent: MutableList<TextTag> = mutableListOf(),
                    @SerializedName("OPStatus")
                    var oPStatus: Int = 0): BaseAudioItem(), Parcelable {

    // Takes the first audio tag of the rich content as this item's audio
    fun initBase() {
        // find stops at the first tag whose isAudio is true; when none matches, audioUrl and
        // duration keep the values they already had, for example from an earlier call.
        richContent.find { it.isAudio() }?.let {
            audioUrl = it.url
            duration = it.duration
        }
        // cmtId is set whether or not an audio tag was found. Changes to richContent after this
        // call are not picked up until initBase runs again.
        cmtId = id
    }
}
