/*
 * Request body for loading one page of messages, used by both the full pulls and the change-only
 * state sync.
 */
package cn.garbevel.syyapp.main.data

data class MessageListRequest(
    val UserId: String = "",
    // 上一页最大消息Id，为第一页时LastSeqId=0
    val LastSeqId: Long,
    // 一页消息条数
    val LimitNum: Int,
    // 是否只拉取状态有变化的消息（差量更新）
    val OnlyChange: Boolean,
    // 消息文本格式，默认1
    val TxtFmt: Int = 1
)
