package cn.garbevel.syyapp.main.presentation.message

import cn.garbevel.syyapp.main.data.GroupDetailDao
import cn.garbevel.syyapp.main.data.MessageV2
import com.app.base.data.api.toRole
import com.app.base.utils.formatMillisecondsToDetailDesc
import com.blankj.utilcode.util.SpanUtils

/**
 * A group's row on the message tab, from its newest message and the group's stored details
 * (role, shortcut, member limit, owner) when the group is known. The sixth argument is always
 * empty. createTime is passed raw as well as formatted in third place.
 */
internal fun toGroupMessageVO(groupDao: GroupDetailDao, messageV2: MessageV2): GroupMessageVO {
    val group = groupDao.getGroupDetail(messageV2.groupId)
    val msgContent = messageV2.noNullMsgContent
    return GroupMessageVO(
            messageV2.fromUserHurl,
            messageV2.fromUserName,
            messageV2.createTime.formatMillisecondsToDetailDesc(),
            createContent(messageV2),
            msgContent.op,
            "",
            messageV2.groupId,
            messageV2.fromUserId,
            messageV2.createTime,
            messageV2.groupName,
            messageV2.content,
            group?.ownerId ?: msgContent.ownerId,
            messageV2.groupImage,
            (group?.role ?: 0).toRole(),
            messageV2.isRead,
            messageV2.isInGroup,
            group?.limitNum ?: 0,
            group?.isShortcut ?: false,
            messageV2.bzGroupType,
            messageV2.isSuperNoStickyMessage,
            msgContent,
            false,
            messageV2.oId
    )
}

internal fun createContent(messageV2: MessageV2): CharSequence {
    // Only op 202 gets the "application pending" text. Every other op, including 203, reads as a
    // successful join.
    return when (messageV2.noNullMsgContent.op) {
        202 -> {
            SpanUtils()
                    .append(messageV2.noNullMsgContent.groupName)
                    .setBold()
                    .append(" 群主已收到您的入群申请，请耐心等待。")
                    .create()
        }
        else -> {
            SpanUtils()
                    .append("恭喜，您已成功加入 ")
                    .append(messageV2.noNullMsgContent.groupName)
                    .setBold()
                    .create()
        }
    }
}
