package com.app.base.data.api

import android.os.Parcelable
import com.app.base.data.models.BaseAudioItem
import com.app.base.data.models.TextTag
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
class CommentReplies(
  val Id:String = "",//留言id
    val CreateTime:Long = 0,//留言時間
    val Level:Int = 0,//留言層級
    val LikeCnt:Int = 0,//按讚數
    val ReplyCnt:Int = 0,//留言數
    val ParentId:String = "",
    val PostId:String = "",
    val ReplyCId:String = "",
    val ReplyText:String = "",
    val ReplyUserId:String = "",
    val ReplyUserName:String = "",
    val ReplyUserURL:String = "",
    val SeqId:Long = 0,
    val Text:String = "",
    val UserId:String = "",
    val UserName:String = "",
    val UserURL:String = "",
    val image:String = "",
    val StickStatus:Int = 0,
    var AtUsers:List<AtUser>? = emptyList(),
    val ReplyAtType:Int = 0,  //留言type
    var RichContent:List<TextTag> = mutableListOf(),
    var OPStatus:Int = 0,
    var isExpanded:Boolean = false
):BaseAudioItem(), Parcelable{
    /**
     * Kept out of the parcel, so a restored copy starts empty again and must be rebuilt.
     */
    @IgnoredOnParcel
    var formatText: CharSequence = ""

  // Takes the audio of the first audio tag in the rich content, if any
  fun initBase(){
    // Only the first audio tag counts; with none, audioUrl and duration keep their values.
    RichContent.firstOrNull { it.isAudio() }?.apply {
      audioUrl = url
      // Qualified so the value goes to this reply, not the apply receiver.
      this@CommentReplies.duration = duration

    }
    cmtId = Id
  }
}
