/*
 * Holds one reply in a comment thread as read from JSON, with Gson mapping each capitalised key
 * onto its property, and is Parcelable so it can be passed between Android components. The audio
 * fields inherited from BaseAudioItem are not parsed directly: they stay unset until initBase
 * copies them from the rich content.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import com.app.base.data.models.BaseAudioItem
import com.app.base.data.models.TextTag
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Properties without SerializedName, such as image and isExpanded, are matched by Gson under their
 * own names.
 */
@Parcelize
class CommentReplies(
  @SerializedName("Id")
  val id:String = "",//留言id
    @SerializedName("CreateTime")
    val createTime:Long = 0,//留言時間
    @SerializedName("Level")
    val level:Int = 0,//留言層級
    @SerializedName("LikeCnt")
    val likeCnt:Int = 0,//按讚數
    @SerializedName("ReplyCnt")
    val replyCnt:Int = 0,//留言數
    @SerializedName("ParentId")
    val parentId:String = "",
    @SerializedName("PostId")
    val postId:String = "",
    @SerializedName("ReplyCId")
    val replyCId:String = "",
    @SerializedName("ReplyText")
    val replyText:String = "",
    @SerializedName("ReplyUserId")
    val replyUserId:String = "",
    @SerializedName("ReplyUserName")
    val replyUserName:String = "",
    @SerializedName("ReplyUserURL")
    val replyUserURL:String = "",
    @SerializedName("SeqId")
    val seqId:Long = 0,
    @SerializedName("Text")
    val text:String = "",
    @SerializedName("UserId")
    val userId:String = "",
    @SerializedName("UserName")
    val userName:String = "",
    @SerializedName("UserURL")
    val userURL:String = "",
    val image:String = "",
    @SerializedName("StickStatus")
    val stickStatus:Int = 0,
    @SerializedName("AtUsers")
    var atUsers:List<AtUser>? = emptyList(),
    @SerializedName("ReplyAtType")
    val replyAtType:Int = 0,  //留言type
    @SerializedName("RichContent")
    var richContent:List<TextTag> = mutableListOf(),
    @SerializedName("OPStatus")
    var oPStatus:Int = 0,
    var isExpanded:Boolean = false
):BaseAudioItem(), Parcelable{
    // This property is left out of the Parcel, so a copy restored from a Parcel starts with an
    // empty formatText.
    @IgnoredOnParcel
    var formatText: CharSequence = ""

  // Takes the audio of the first audio tag in the rich content, if any
  fun initBase(){
    // If no rich-content tag is audio, the audio fields keep their previous values.
    richContent.firstOrNull { it.isAudio() }?.apply {
      audioUrl = url
      // Inside apply an unqualified duration means the tag's own duration, so the label is needed
      // to write to this reply.
      this@CommentReplies.duration = duration

    }
    // This runs whether or not an audio tag was found.
    cmtId = id
  }
}
