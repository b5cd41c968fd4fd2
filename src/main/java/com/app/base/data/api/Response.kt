package com.app.base.data.api

import com.app.base.data.models.GroupInfo

/**
 * A null info gives empty ids and name, zero collectSum, NORMAL role and null perm. Sticky is
 * always true.
 */
fun CommentReplies.toCommentBakItem(info: SimpleGroupInfo?) = CommentBakItem(
        groupID = info?.id ?: "",
        groupOwer = info?.ownerId ?: "",
        collectSum = info?.nums ?: 0,
        role = info?.role ?: RoleEnum.NORMAL,
        groupName = info?.name ?: "",
        perm = info?.perms,
        postID = postId,
        richContent = richContent,
        image = image,
        userID = userId,
        userName = userName,
        replyID = id,
        text = text,
        sticky = true
)

fun SimpleGroupInfo.toGroupInfo() = GroupInfo(
        BZGroupType = BZGroupType,
        ownerID = ownerId,
        admin = admin
)

/**
 * Copies only ID, name, boardID and role. This is the reverse of toLabelBean.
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
