/*
 * Contract for the conversation layer. It combines reads and setting changes that answer through
 * callbacks with direct calls made by other parts of the SDK. FriendImpl, for instance, calls
 * createConversationList after a full friend sync and calls updateConversationFriendInfo when a
 * friend's name, avatar or remark changes.
 */
package io.im.android.sdk.base.impl

import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.IMUserInfo
import io.im.android.sdk.models.Message

interface ConversationInterface {
    //置顶
    fun topConversation(callback: OnBase<String>, isTop: Boolean, conversationID: String, fromUserID: String)
    //免打扰
    fun noDisturbConversation(callback: OnBase<String>, isNoDisturb: Boolean, conversationID: String, fromUserID: String)

    /**
     * A caller may pass only the conversation, and the two flags then default to false and true.
     */
    fun updateConversation(conversation: ConversationInfo, isInsert: Boolean = false, isNeedCallback: Boolean = true)
    //获取会话列表
    fun getConversationList(callback: OnBase<List<ConversationInfo>>)

    //获取单个会话
    fun getOneConversation(callback: OnBase<ConversationInfo>, userId: String)

    //会话缓存
    fun createConversationList()
    //获取会话未读数
    fun getConversationUnReadCount():Int
    //更新会话未读数
    fun updateUnreadCount(callback: OnBase<String>? = null, isClear: Boolean, isAdd: Boolean, userId: String, readCount: Int=1)
    //更新会话信息
    fun updateConversationFriendInfo(friendInfo:FriendInfo)

    //创建会话
    fun createConversation(msg:Message,userInfo:IMUserInfo):ConversationInfo

    fun isHasUnreadConversation():Boolean
}
