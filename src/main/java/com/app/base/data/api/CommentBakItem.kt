package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.TextTag
import com.app.base.utils.GroupRoleHelper

/**
 * richContent has no default, so every caller must pass it explicitly, even if null.
 */
data class CommentBakItem(
    var postId: String = "",
    @SerializedName("RichContent")
    var richContent: List<TextTag>?,
    var imageId: String = "",
    var userId: String = "",
    var isActivity: Boolean = false,
    var commentCount: Int = 0,
    var isReply: Boolean = false,
    var eventType: String = "",
    var commentId: String = "",
    var replyNickName: String = "",
    var text: String = "",
    var isAudioCmt: Boolean = false, //是否是语音评论
    var mGroupId: String = "",
    var mGroupOwnerId: String = "",
    var mCanAt: Boolean = false,
    @SerializedName("Nums")
    var nums: Int = 0,
    @SerializedName("Role")
    var role: RoleEnum = RoleEnum.NORMAL,
    var groupName: String = "",
    var activityId: String = "",
    var isSuperGroup: Boolean = false,
    @SerializedName("Perms")
    var perms: List<Int>? = null,
) {
    /**
     * perms may still be null here; it is passed unchanged to GroupRoleHelper.
     */
    fun hasCommentPermission(): Boolean {
        return GroupRoleHelper.instance.hasPermission105(perms)
    }
}
