/*
 * Declares one property giving the time a message was created.
 */
package cn.garbevel.syyapp.main.presentation.message

/**
 * 表示消息的发送时间
 */
internal interface MessageTime {

    val createTime: Long

}
