package com.app.base.data.api

import com.app.base.data.models.TextTag
import com.app.base.utils.GroupRoleHelper

/**
 * RichContent has no default, so every caller must pass it explicitly, even if null.
 */
data class CommentBakItem(
    var postId: String = "",
    var RichContent: List<TextTag>?,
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
    var Nums: Int = 0,
    var Role: RoleEnum = RoleEnum.NORMAL,
    var groupName: String = "",
    var activityId: String = "",
    var isSuperGroup: Boolean = false,
    var Perms: List<Int>? = null,
) {
    /**
     * Perms may still be null here; it is passed unchanged to GroupRoleHelper.
     */
    fun hasCommentPermission(): Boolean {
        return GroupRoleHelper.getInstance().hasPermission105(Perms)
    }
}
