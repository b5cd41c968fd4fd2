package cn.garbevel.syyapp.main.data

import com.app.base.data.models.TextTag
import com.google.gson.annotations.SerializedName

/**
 * Body of group/v1/comment/reply/create: a reply to the comment commentId (a first-level comment
 * or a reply under one) of a post.
 */
data class AddReplayCommentRequest(
    @SerializedName("PostId")
    val postId: String,
    @SerializedName("UserId")
    val uid: String,
    @SerializedName("CommentId")
    val commentId: String,
    @SerializedName("Image")
    val imgUrl: String,
    @SerializedName("RichContent")
    val textTags: List<TextTag>?
)
