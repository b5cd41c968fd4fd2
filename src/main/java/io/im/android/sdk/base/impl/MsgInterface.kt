/*
 * Declares the message contract: building text and system messages, querying messages by friend,
 * content type or recency, converting between Message and IMProto types, and updating a message's
 * read state, sequence, sender info and send status. List queries hand results to an OnBase
 * callback instead of returning them.
 */
package io.im.android.sdk.base.impl

import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.listener.OnMsgSendCallback
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.Message

/**
 * Defaults declared here apply to every call made through this interface, and overriding
 * implementations may not redeclare them.
 */
interface MsgInterface {

    fun callbackDeleted(clientMsgID: String)

    fun createSystemMsg(msg: Message, contentType: Int, addTime: Int = 0): Message

    /**
     * Both nullable parameters have non-null defaults, so omitting one differs from passing null
     * explicitly.
     */
    fun createTextMsg(
        operationID: String,
        text: String,
        contentType: Int? = 101,
        msgFrom: Int? = 100
    ): Message

    fun getMsgByContentType(
        callback: OnBase<List<Message>>,
        userId: String,
        contentType: Int,
        isRead: Boolean
    )

    fun getMsgList(callback: OnBase<List<Message>>, friendUserId: String)

    /**
     * Paged form: msgStart and msgCount bound the range of friendUserId's messages requested.
     */
    fun getMsgList(callback: OnBase<List<Message>>, friendUserId: String, msgStart: Int, msgCount: Int)

    fun getNewestMessages(): Message?

    fun getUnRead1203Msg(
        callback: OnBase<List<Message>>,
        friendId: String
    )

    fun isHasFriendLastMsgId(userId: String): String

    fun onMessageToMessageData(msgData: Message): IMProto.MessageData

    fun onMsgDataToMessage(msgData: IMProto.MsgData): Message

    fun onReceiveNewMessage(msgData: IMProto.MessageData, isSend: Boolean = false)

    fun sendTextMsg(
        sendMsgCallBack: OnMsgSendCallback?,
        operationID: String,
        msg: Message,
        friendId: String
    )

    fun updateIsReadMsg(msgIds: List<String>, userId: String, isOnlyUpdateLocal: Boolean = false)

    fun updateMsg(msg: Message, isInsert: Boolean = false)

    /**
     * 更新消息序号信息
     */
    fun updateMsgSeq(msgId: String, seq: Int)

    fun updateMsgUserInfo(friendInfo: FriendInfo)

    fun updateSendMsgStatus(msgId: String, status: Int, sendTime: Long)
}
