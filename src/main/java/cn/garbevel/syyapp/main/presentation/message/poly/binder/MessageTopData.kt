package cn.garbevel.syyapp.main.presentation.message.poly.binder

import io.im.android.sdk.models.FriendApplicationInfo

/**
 * 消息页顶部数据,添加好友
 */
data class MessageTopData(
    var unreadMsgCount: String = "",
    var data: MutableList<FriendApplicationInfo> = mutableListOf()
)
