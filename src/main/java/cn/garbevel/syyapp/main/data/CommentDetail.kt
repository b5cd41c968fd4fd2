package cn.garbevel.syyapp.main.data

import android.os.Parcelable

import com.app.base.data.api.AtUser
import com.app.base.data.models.BaseAudioItem
import com.app.base.data.models.TextTag

import kotlinx.android.parcel.Parcelize

@Parcelize
class CommentDetail(val Id: String = "",
                    val PostId: String = "",
                    val UserId: String = "",
                    val ReplyUserId: String = "",
                    val ReplyCId: String = "",
                    val ReplyText: String = "",
                    var ReplyList: MutableList<CommentDetail>? = mutableListOf(),
                    val ParentId: String = "",
                    val Level: Int = 0,
                    val Text: String = "",
                    val ReplyCnt: Int = 0,
                    val LikeCnt: Int = 0,
                    val CreateTime: Long = 0,
                    val TopReplies: List<String>? = null,
                    val image: String = "",
                    val UserName: String = "",
                    val UserURL: String = "",
                    val ReplyUserName: String = "",
                    val ReplyUserURL: String = "",
                    val SeqId: Long = 0,
                    var StickStatus: Int = 0,
                    val AtUsers: List<AtUser>? = null,
                    val ReplyAtUsers: MutableList<AtUser>? = null,
                    val ReplyAtType: Int = 0,
                    var HasNext: Boolean = false,
                    var HasPre: Boolean = false,
                    var showLoadPre: Boolean = false,
                    var showLoadNext: Boolean = false,
                    var showAnchorAnimation: Boolean = false,
                    val B: Int = 0,
                    var RichContent: MutableList<TextTag> = mutableListOf(),
                    var ReplyRichContent: MutableList<TextTag> = mutableListOf(),
                    var OPStatus: Int = 0): BaseAudioItem(), Parcelable {

    // Takes the first audio tag of the rich content as this item's audio
    fun initBase() {
        // Only the first audio tag is used. With none, audioUrl and duration keep whatever values
        // they already had.
        RichContent.find { it.isAudio() }?.let {
            audioUrl = it.url
            duration = it.duration
        }
        // cmtId is set whether or not an audio tag was found. Changes to RichContent after this
        // call are not picked up until initBase runs again.
        cmtId = Id
    }
}
