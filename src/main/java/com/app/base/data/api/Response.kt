/*
 * Converts API types into app types: comment replies plus optional group info become a
 * CommentBakItem, group info becomes GroupInfo, and LabelBean and StickLabel convert into each
 * other.
 */
package com.app.base.data.api

import com.app.base.data.models.GroupInfo

/**
 * A null info gives empty ids and name, zero nums, NORMAL role and null perms.
 */
fun CommentReplies.toCommentBakItem(info: SimpleGroupInfo?) = CommentBakItem(
        mGroupId = info?.id ?: "",
        mGroupOwnerId = info?.ownerId ?: "",
        nums = info?.nums ?: 0,
        role = info?.role ?: RoleEnum.NORMAL,
        groupName = info?.name ?: "",
        perms = info?.perms,
        postId = postId,
        richContent = richContent,
        imageId = image,
        userId = userId,
        replyNickName = userName,
        commentId = id,
        text = text
)

/**
 * Only the owner id and admin are passed; no other GroupInfo field is set here.
 */
fun SimpleGroupInfo.toGroupInfo() = GroupInfo(
        OwnerId = ownerId,
        admin = admin
)

/**
 * This copies the same four fields as toLabelBean, so a round trip keeps ID, name, boardID and
 * role.
 */
fun LabelBean.toStickLabel(): StickLabel {
    return StickLabel(
            ID = ID,
            name = name,
            boardID = boardID,
            role = role
    )
}

fun StickLabel.toLabelBean(): LabelBean {
    return LabelBean(
            ID = ID,
            name = name,
            boardID = boardID,
            role = role
    )
}
