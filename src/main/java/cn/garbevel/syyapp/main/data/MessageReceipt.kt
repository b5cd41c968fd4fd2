/*
 * Response to a read acknowledgement, carrying the deleted count used to reduce the badge.
 */
package cn.garbevel.syyapp.main.data

data class MessageReceipt(
    // 本次请求删除的消息数
    val DeletedMsgNum: Int = 0
)
