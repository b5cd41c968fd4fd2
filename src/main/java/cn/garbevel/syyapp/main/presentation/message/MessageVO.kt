package cn.garbevel.syyapp.main.presentation.message

import cn.garbevel.syyapp.main.data.MessageV2
import com.app.base.utils.formatMillisecondsToDetailDesc
import com.blankj.utilcode.util.SpanUtils

/**
 * The sixth argument is always empty. createTime is passed raw at the end as well as formatted in
 * third place.
 */
internal fun toGroupMessageVO(messageV2: MessageV2): GroupMessageVO {
    return GroupMessageVO(
            messageV2.fromUserHurl,
            messageV2.fromUserName,
            messageV2.createTime.formatMillisecondsToDetailDesc(),
            createContent(messageV2),
            messageV2.contentObj.op,
            "",
            messageV2.contentObj.groupId,
            messageV2.contentObj.inviteUserId,
            messageV2.createTime
    )
}

internal fun createContent(messageV2: MessageV2): CharSequence {
    // Only op 202 gets the "application pending" text. Every other op, including 203, reads as a
    // successful join.
    return when (messageV2.contentObj.op) {
        202 -> {
            SpanUtils()
                    .append(messageV2.contentObj.groupName)
                    .setBold()
                    .append(" 群主已收到您的入群申请，请耐心等待。")
                    .create()
        }
        else -> {
            SpanUtils()
                    .append("恭喜，您已成功加入 ")
                    .append(messageV2.contentObj.groupName)
                    .setBold()
                    .create()
        }
    }
}
