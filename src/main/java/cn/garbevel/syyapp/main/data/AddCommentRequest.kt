package cn.garbevel.syyapp.main.data

import com.app.base.data.models.TextTag
import com.google.gson.annotations.SerializedName

/**
 * Body of group/v1/comment/create: a first-level comment on a post. textTags is the comment's
 * rich text (text, @mentions, voice); tags are the mentions found in the typed text.
 */
data class AddCommentRequest(
    @SerializedName("PostId")
    val postId: String,
    @SerializedName("UserId")
    val uid: String,
    @SerializedName("ReplyUserId")
    val replyUid: String,
    @SerializedName("Image")
    val imgUrl: String,
    @SerializedName("RichContent")
    val textTags: List<TextTag>?,
    @SerializedName("AtTags")
    val tags: List<TextTag>?
)
