package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * 评论删除
 */
data class DeleteComment(
    @SerializedName("DeletedCommentNum") val deletedCommentNum: Int = 0,
    @SerializedName("Level") val level: Int = 0,
    @SerializedName("PostId") val postId: String = ""
)
