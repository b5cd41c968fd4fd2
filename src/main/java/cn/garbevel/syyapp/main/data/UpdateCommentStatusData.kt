package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Answer of the comment status change (hide, delete, restore): the comment (cmtId and opStatus
 * are the request's), its level (1 first-level, 2 reply), whether a first-level comment still has
 * replies, and the comment as it now reads.
 */
data class UpdateCommentStatusData(
    var cmtId: String = "",
    var opStatus: Int = 0,
    @SerializedName("Level")
    val level: Int = 1,
    @SerializedName("LevelOneHasChild")
    val levelOneHasChild: Boolean = false,
    @SerializedName("Info")
    val info: CommentDetail? = null
)
