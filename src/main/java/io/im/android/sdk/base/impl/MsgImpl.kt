/*
 * Stores, loads and converts chat messages for one-to-one chats, and links the local message
 * database, the WebSocket sender and the listener callbacks in ImSdk and ImCallBack. List queries
 * hand their rows back in ascending createTime order on the main thread, and most writes run in
 * GlobalScope coroutines without waiting for them. Outgoing results from sendTextMsg and incoming
 * frames from onReceiveNewMessage both go through updateMsgData. That method inserts the row,
 * notifies onAdvancedMsgListener, then updates the peer's conversation or creates it. Converters
 * map between Message and the IMProto MessageData/MsgData types. Read receipts leave as system
 * text messages built by createTextMsg.
 */
package io.im.android.sdk.base.impl

import app.log.Logger
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.callback.ImCallBack
import io.im.android.sdk.base.callback.SDKBase
import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.base.data.TextTagInfo
import io.im.android.sdk.base.db.JsonUtils
import io.im.android.sdk.base.net.GetUserInfoTask
import io.im.android.sdk.base.utils.JsonUtil
import io.im.android.sdk.base.utils.MmkvUtils
import io.im.android.sdk.base.utils.ParamsUtil
import io.im.android.sdk.base.utils.StringUtil
import io.im.android.sdk.base.ws.WebSocketManager
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.listener.OnMsgSendCallback
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.IMUserInfo
import io.im.android.sdk.models.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no state of its own apart from the companion singleton. Every method reads
 * ImSdk.dbManager, ImSdk.selfInfo and ImSdk.isPullMessageIng when it is called, so with a null
 * dbManager, loads give empty results and writes do nothing.
 */
class MsgImpl : MsgInterface {


    /**
     * While ImSdk.isPullMessageIng is true, the call reschedules itself every 1000 ms with the
     * same arguments, with no retry limit, so the callback fires only once pulling has finished.
     */
    override fun getMsgList(callback: OnBase<List<Message>>, friendUserId: String, msgStart: Int, msgCount: Int) {
        if (ImSdk.isPullMessageIng) {
            GlobalScope.launch {
                delay(1000)
                getMsgList(callback, friendUserId, msgStart, msgCount)
            }
            return
        }
        Logger.debug("msgStart:$msgStart , msgCount:$msgCount")
        // On a first call that is not deferred, this query runs on the caller's thread. Only the
        // delayed retries run inside a coroutine.
        val msgList =
            ImSdk.dbManager?.messageDao()?.loadMessages(friendUserId, msgStart, msgCount)
        val messages: List<Message> = if (msgList.isNullOrEmpty()) {
            ArrayList()
        } else {
            // Only the two end rows are compared. If the first row is newer, the whole list is
            // reversed, so createTimes 30,20,10 become 10,20,30. A list already ascending, or with
            // equal end times, is kept as loaded.
            if (msgList[0].createTime > msgList[msgList.size - 1].createTime) {
                msgList.reversed()
            } else {
                msgList
            }
        }
        Logger.debug("msgList.size: ${messages.size}")
        if (messages.isNotEmpty()) {
            Logger.debug(
                "msgList[0]:${messages[0].content} , [msgList.size-1]:${messages[messages.size - 1].content}"
            )
        }
        // The result is always delivered on the main thread, even when the query itself ran
        // elsewhere.
        GlobalScope.launch(Dispatchers.Main) {
            callback.onSuccess(messages)
        }
    }

    /**
     * Loads the friend's whole history rather than a page. The query runs in a background
     * coroutine, and a busy pull starts a fresh delayed coroutine and ends the current one.
     */
    override fun getMsgList(callback: OnBase<List<Message>>, friendUserId: String) {
        GlobalScope.launch {
            if (ImSdk.isPullMessageIng) {
                GlobalScope.launch {
                    delay(1000)
                    getMsgList(callback, friendUserId)
                }
                return@launch
            }
            val msgList = ImSdk.dbManager?.messageDao()?.loadMessagesByUserId(friendUserId)
            val messages: List<Message> = if (msgList.isNullOrEmpty()) {
                ArrayList()
            } else {
                if (msgList[0].createTime > msgList[msgList.size - 1].createTime) {
                    msgList.reversed()
                } else {
                    msgList
                }
            }
            Logger.debug("msgList.size: ${messages.size}")
            if (messages.isNotEmpty()) {
                Logger.debug(
                    "msgList[0]:${messages[0].content} , [msgList.size-1]:${messages[messages.size - 1].content}"
                )
            }
            GlobalScope.launch(Dispatchers.Main) {
                callback.onSuccess(messages)
            }
        }

    }

    /**
     * 拿到最新消息
     */
    override fun getNewestMessages(): Message? {
        // The MMKV key is built from the current user's ID, and the stored sequence chooses which
        // row loadNewestMessages returns.
        val msgSeq = MmkvUtils.decodeInt("MSX_MSG_SEQ_${ImSdk.selfInfo?.userID}")
        return ImSdk.dbManager?.messageDao()?.loadNewestMessages(msgSeq)
    }

    /**
     * Runs synchronously: the query and the callback both happen on the calling thread, not the
     * main thread. A null result is replaced by an empty list.
     */
    override fun getMsgByContentType(
        callback: OnBase<List<Message>>, userId: String, contentType: Int, isRead: Boolean
    ) {
        val msgList =
            ImSdk.dbManager?.messageDao()?.loadMessagesByUserId(userId, contentType, isRead)
        callback.onSuccess(msgList ?: ArrayList())
    }

    /**
     * Loads the friend's FriendApplicationNotification messages and keeps only the unread ones, in
     * load order. The result goes to the main thread and is empty when nothing matches or no
     * database is set.
     */
    override fun getUnRead1203Msg(callback: OnBase<List<Message>>, friendId: String) {
        GlobalScope.launch {
            val msgList = ImSdk.dbManager?.messageDao()?.loadMessagesByFriendId(friendId, Constants.WS.FriendApplicationNotification)
            val newMsgList = ArrayList<Message>()
            msgList?.let {
                for (message in msgList) {
                    if (!message.isRead) {
                        newMsgList.add(message)
                    }
                }
            }
            GlobalScope.launch(Dispatchers.Main) {
                callback.onSuccess(newMsgList)
            }
        }
    }

    /**
     * Returns the clientMsgID of the last row in load order. It returns an empty string when the
     * friend has no messages or when that last row is a FriendApplicationNotification.
     */
    override fun isHasFriendLastMsgId(userId: String): String {
        var msgId = ""
        val msgList = ImSdk.dbManager?.messageDao()?.loadMessagesByUserId(userId)
        msgList?.let {
            if (it.isNotEmpty()) {
                val lastMsg = it.takeLast(1)[0]
                if (lastMsg.contentType != Constants.WS.FriendApplicationNotification) {
                    msgId = lastMsg.clientMsgID
                }
            }
        }
        return msgId
    }

    /**
     * An empty msgIds means every message with userId is marked read. A non-empty list marks only
     * matching clientMsgIDs, comparing each message against every ID. Each change is written to
     * the database row by row.
     */
    override fun updateIsReadMsg(msgIds: List<String>, userId: String, isOnlyUpdateLocal: Boolean) {
        GlobalScope.launch {
            // For the mark-all case, the conversation's unread counter is reset through
            // ConversationImpl before the message rows are touched.
            if (msgIds.isEmpty()) {
                ConversationImpl.instance.updateUnreadCount(null, true, false, userId)
            }
            val msgList = ImSdk.dbManager?.messageDao()?.loadMessagesByFriendId(userId)
            var flag = false
            msgList?.apply {
                for (message in msgList) {
                    // Already-read rows are skipped, so only real changes cause a database update.
                    if (msgIds.isEmpty()) {
                        //表示把所有消息都设置成已读
                        if (!message.isRead) {
                            message.isRead = true
                            ImSdk.dbManager?.messageDao()?.update(message)
                        }
                    } else {
                        for (msgId in msgIds) {
                            if (msgId == message.clientMsgID) {
                                if (!message.isRead) {
                                    message.isRead = true
                                    ImSdk.dbManager?.messageDao()?.update(message)
                                }
                            }
                        }

                    }
                    // flag becomes true as soon as the loaded list holds any message, whether or
                    // not a row actually changed.
                    flag = true
                }


                // The receipt body is the JSON of msgIds, which is an empty list in the mark-all
                // case. It is sent with the WSSendMsgIsRead content type as a system message.
                if (flag && !isOnlyUpdateLocal) {
                    val msgIdsJson = JsonUtil.toString(msgIds)
                    val operationID = ParamsUtil.buildOperationID()
                    val readMsg = createTextMsg(operationID, msgIdsJson, Constants.WS.WSSendMsgIsRead, Constants.WS.MSG_FROM_SYSTEM)
                    // createTextMsg leaves recvID unset, so the receipt is addressed here to the
                    // chat peer.
                    readMsg.recvID = userId
                    WebSocketManager.instance.sendMsg(readMsg, object : SDKBase {
                        override fun onSuccess(result: String) {
                            Logger.debug("已读发送ws消息onSuccess")
                        }

                        override fun onError(code: Int, error: String) {
                            Logger.debug("已读发送ws消息onError$error")
                        }
                    })
                }
            }
        }
    }

    /**
     * Only on MSG_STATUS_ERROR is the row reloaded by clientMsgID and passed as JSON to
     * onSentMessage. Other statuses update the database silently.
     */
    override fun updateSendMsgStatus(msgId: String, status: Int, sendTime: Long) {
        GlobalScope.launch {
            ImSdk.dbManager?.messageDao()?.updateStatus(msgId, status, sendTime)
            if (status == Constants.Msg.MSG_STATUS_ERROR) {
                val message = ImSdk.dbManager?.messageDao()?.loadMessages(msgId)
                ImCallBack.onAdvancedMsgListener?.onSentMessage(JsonUtil.toString(message))
            }
        }
    }


    /**
     * Sequences of 0 or below, for example 0 or -1, are never stored.
     */
    override fun updateMsgSeq(msgId: String, seq: Int) {
        if (seq <= 0) {
            return
        }
        GlobalScope.launch {
            ImSdk.dbManager?.messageDao()?.updateSeq(msgId, seq)
        }
    }

    /**
     * Messages with null or empty content are dropped before any database write, whether inserting
     * or updating.
     */
    override fun updateMsg(msg: Message, isInsert: Boolean) {
        if (msg.content.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch {
            if (isInsert) {
                ImSdk.dbManager?.messageDao()?.insert(msg)
            } else {
                ImSdk.dbManager?.messageDao()?.update(msg)
            }
        }
    }

    /**
     * A null contentType becomes 101 and a null msgFrom becomes 100. The ID, createTime and
     * sendTime each read the clock separately, so they can differ by a millisecond. recvID and
     * groupID are left for the caller to fill.
     */
    override fun createTextMsg(operationID: String, text: String, contentType: Int?, msgFrom: Int?): Message {
        val message = Message()
        message.clientMsgID = getClientMsgID(System.currentTimeMillis())
        message.content = text
        message.contentType = contentType ?: 101
        message.createTime = System.currentTimeMillis()
        message.sendTime = System.currentTimeMillis()
        message.status = Constants.Msg.MSG_STATUS_ING
        message.msgFrom = msgFrom ?: 100
        message.platformID = Constants.WS.WSPlatform_Android
        message.sendID = ImSdk.selfInfo?.userID
        message.senderFaceUrl = ImSdk.selfInfo?.faceURL
        message.senderNickName = ImSdk.selfInfo?.nickname
        message.sessionType = 1
        return message
    }

    /**
     * Only contentType 115 and 101 get text; any other type produces empty content. Both times are
     * shifted by addTime: createTime 1000 with addTime 1 gives 1001, so the notice sorts just
     * after its source. The notice is always marked read.
     */
    override fun createSystemMsg(msg: Message, contentType: Int, addTime: Int): Message {
        var content = ""
        when (contentType) {
            115 -> {
                content = "以上是打招呼的内容"
            }

            101 -> {
                content = "你已添加了${msg.senderNickName}，现在可以开始聊天了"
            }
        }
        val systemMsg = Message()
        systemMsg.clientMsgID = getClientMsgID(System.currentTimeMillis())
        systemMsg.serverMsgID = msg.serverMsgID
        systemMsg.createTime = msg.createTime + addTime
        systemMsg.sendTime = msg.sendTime + addTime
        systemMsg.sessionType = msg.sessionType
        systemMsg.sendID = msg.sendID
        systemMsg.recvID = msg.recvID
        systemMsg.msgFrom = msg.msgFrom
        systemMsg.contentType = contentType
        systemMsg.platformID = msg.platformID
        systemMsg.senderNickName = msg.senderNickName
        systemMsg.senderFaceUrl = msg.senderFaceUrl
        systemMsg.senderFaceID = msg.senderFaceID
        systemMsg.groupID = msg.groupID
        systemMsg.content = content
        systemMsg.seq = msg.seq
        systemMsg.isRead = true
        systemMsg.status = msg.status
        return systemMsg
    }

    /**
     * Overwrites the sender avatar and nickname on every message loaded for the friend, including
     * rows sent by the current user, one update per row.
     */
    override fun updateMsgUserInfo(friendInfo: FriendInfo) {
        GlobalScope.launch {
            val msgList = ImSdk.dbManager?.messageDao()?.loadMessagesByFriendId(friendInfo.userID)
            msgList?.let {
                for (message in it) {
                    message.senderFaceUrl = friendInfo.faceURL
                    message.senderNickName = friendInfo.nickname
                    ImSdk.dbManager?.messageDao()?.update(message)
                }
            }
        }
    }

    /**
     * The status is set before the caller's callback runs, so the callback sees the final state.
     * Both outcomes then store the message through updateMsgData with isSend true, which marks it
     * read.
     */
    override fun sendTextMsg(sendMsgCallBack: OnMsgSendCallback?, operationID: String, msg: Message, friendId: String) {
        WebSocketManager.instance.sendMsg(msg, object : SDKBase {
            override fun onError(code: Int, error: String) {
                msg.status = Constants.Msg.MSG_STATUS_ERROR
                sendMsgCallBack?.onError(code, error)
                updateMsgData(msg, friendId)

            }

            override fun onSuccess(result: String) {
                msg.status = Constants.Msg.MSG_STATUS_SUC
                sendMsgCallBack?.onSuccess(msg)
                updateMsgData(msg, friendId)
            }
        })
    }


    /**
     * MD5 of the timestamp, the current user ID and the smaller of StringUtil.getLongNum() and the
     * timestamp. The ID depends on getLongNum varying between calls made in the same millisecond
     * by the same user.
     */
    private fun getClientMsgID(currentTimeMillis: Long): String {
        val longNum = StringUtil.getLongNum()
        return StringUtil.md5("$currentTimeMillis${ImSdk.selfInfo?.userID}${if (longNum < currentTimeMillis) longNum else currentTimeMillis}")
    }


    /*****   普通消息  ******/

    override fun onMessageToMessageData(msgData: Message): IMProto.MessageData {
        // Copies each Message field into the protobuf builder one to one. platformID maps to
        // senderPlatformID, and isRead has no counterpart.
        val msgDataBuilder = IMProto.MessageData.newBuilder()
        msgDataBuilder.setClientMsgID(msgData.clientMsgID)
        msgDataBuilder.setServerMsgID(msgData.serverMsgID)
        msgDataBuilder.setCreateTime(msgData.createTime)
        msgDataBuilder.setSendTime(msgData.sendTime)
        msgDataBuilder.setSessionType(msgData.sessionType)
        msgDataBuilder.setSendID(msgData.sendID)
        msgDataBuilder.setRecvID(msgData.recvID)
        msgDataBuilder.setMsgFrom(msgData.msgFrom)
        msgDataBuilder.setContentType(msgData.contentType)
        msgDataBuilder.setSenderPlatformID(msgData.platformID)
        msgDataBuilder.setSenderNickname(msgData.senderNickName)
        msgDataBuilder.setSenderFaceURL(msgData.senderFaceUrl)
        msgDataBuilder.setSenderFaceID(msgData.senderFaceID)
        msgDataBuilder.setGroupID(msgData.groupID)
        msgDataBuilder.setContent(msgData.content)
        msgDataBuilder.setSeq(msgData.seq)
        msgDataBuilder.setStatus(msgData.status)
        return msgDataBuilder.build()
    }

    /**
     * For system messages other than read receipts, the content bytes are parsed as TipsComm and
     * its detail as FromToUserIDTips, and the stored text is toText. All other messages keep the
     * raw bytes, decoded with Kotlin's UTF-8 String(ByteArray).
     */
    override fun onMsgDataToMessage(msgData: IMProto.MsgData): Message {
        var nickName = msgData.senderNickname
        var content: String? = null
        // Approved-friend notifications also pass the next check, so their payload is parsed
        // twice. This first pass only swaps in toUserNickName as the sender nickname.
        if (msgData.msgFrom == Constants.WS.MSG_FROM_SYSTEM && msgData.contentType == Constants.WS.FriendApplicationApprovedNotification) {
            val tipsComm = IMProto.TipsComm.parseFrom(msgData.content)
            val fromToUserID = IMProto.FromToUserIDTips.parseFrom(tipsComm.detail).fromToUserID
            nickName = fromToUserID.toUserNickName
        }

        if (msgData.msgFrom == Constants.WS.MSG_FROM_SYSTEM && msgData.contentType != Constants.WS.WSSendMsgIsRead) {
            val tipsComm = IMProto.TipsComm.parseFrom(msgData.content)
            val fromToUserID = IMProto.FromToUserIDTips.parseFrom(tipsComm.detail).fromToUserID
            content = fromToUserID.toText
        } else {
            content = String(msgData.content.toByteArray())
        }


        val msg = Message()
        msg.clientMsgID = msgData.clientMsgID
        msg.sendID = msgData.sendID
        msg.contentType = msgData.contentType
        msg.platformID = msgData.senderPlatformID
        msg.senderNickName = nickName
        msg.senderFaceUrl = msgData.senderFaceURL
        msg.senderFaceID = msgData.senderFaceID
        msg.serverMsgID = msgData.serverMsgID
        msg.createTime = msgData.createTime
        msg.sendTime = msgData.sendTime
        msg.sessionType = msgData.sessionType
        msg.recvID = msgData.recvID
        msg.msgFrom = msgData.msgFrom
        msg.groupID = msgData.groupID
        msg.content = content
        msg.seq = msgData.seq
        // Converted messages always start unread, whatever the server data says.
        msg.isRead = false
        msg.status = msgData.status
        return msg
    }


    /**
     * The status is forced to success. The conversation peer is recvID when the frame is our own
     * sent message and sendID otherwise, and that peer is passed to updateMsgData.
     */
    override fun onReceiveNewMessage(msgData: IMProto.MessageData, isSend: Boolean) {
        val msg = Message()
        msg.clientMsgID = msgData.clientMsgID
        msg.serverMsgID = msgData.serverMsgID
        msg.createTime = msgData.createTime
        msg.sendTime = msgData.sendTime
        msg.sessionType = msgData.sessionType
        msg.sendID = msgData.sendID
        msg.recvID = msgData.recvID
        msg.msgFrom = msgData.msgFrom
        msg.contentType = msgData.contentType
        msg.platformID = msgData.senderPlatformID
        msg.senderNickName = msgData.senderNickname
        msg.senderFaceUrl = msgData.senderFaceURL
        msg.senderFaceID = msgData.senderFaceID
        msg.groupID = msgData.groupID
        msg.content = msgData.content
        msg.seq = msgData.seq
        msg.isRead = false
        msg.status = Constants.Msg.MSG_STATUS_SUC

        val userId = if (isSend) msg.recvID else msg.sendID
        updateMsgData(msg, userId, isSend)
    }



    /**
     * Builds a rich-content system notice from two TextTagInfo entries and stores it as already
     * read. sendID and recvID are the original message's recvID and sendID swapped.
     */
    override fun callbackDeleted(clientMsgID: String) {

        val tagInfo = TextTagInfo(
            "",
            "",
            "你还不是他（她）朋友。请先发送好友申请，对方验证通过后，才能聊天。",
            "",
            "",
            false
        )
        val tagInfo2 = TextTagInfo("", "", "发送好友申请", "", "", false)
        val tagInfoList = ArrayList<TextTagInfo>()
        tagInfoList.add(tagInfo)
        tagInfoList.add(tagInfo2)
        val jsonStr = JsonUtils.toJson(tagInfoList)
        val operationID = ParamsUtil.buildOperationID()
        val msg = createTextMsg(operationID, jsonStr, Constants.WS.MSG_CONTENT_TYPE_RICH_CONTENT, Constants.WS.MSG_FROM_SYSTEM)
        // The original message is loaded by clientMsgID on the caller's thread. If it is missing,
        // both IDs stay null.
        val userInfo = ImSdk.dbManager?.messageDao()?.loadMessages(clientMsgID)
        msg.isRead = true
        msg.sendID = userInfo?.recvID
        msg.recvID = userInfo?.sendID

        GlobalScope.launch {
            delay(100)
            // The notice is timed 1000 ms after the original's sendTime so it sorts after it.
            // Without an original, the current time is used. The insert waits 100 ms first.
            msg.sendTime = userInfo?.sendTime?.plus(1000) ?: System.currentTimeMillis()
            ImSdk.dbManager?.messageDao()?.insert(msg)
            ImCallBack.onAdvancedMsgListener?.onReceiveNewMessage(JsonUtils.toJson(msg))
        }

    }


    /**
     * 用户回调接口，消息入库
     * @param msg Message
     * @param userId 聊天好友的id
     * @param isSend Boolean
     */
    private fun updateMsgData(msg: Message, userId: String, isSend: Boolean = true) {
        // The order of steps is: filter, insert, notify listener, then update the conversation.
        // Once the insert has happened, a later failure still leaves the row stored and reported.
        GlobalScope.launch {

            // The check runs before the insert, so a system message caught here is neither stored
            // nor reported to the listener.
            if (!isSend && msg.msgFrom == Constants.WS.MSG_FROM_SYSTEM) {
                val application = ImSdk.dbManager?.applicationDao()?.getApplicationByFromUserId(userId)
                if (application != null && application.handleResult == 32) {
                    //如果是系统消息，并且已经删除好友，此时不再更新显示数据
                    return@launch
                }
            }

            // Messages the current user sent are stored as read, so they never count as unread.
            if (isSend) {
                msg.isRead = true
            }
            ImSdk.dbManager?.messageDao()?.insert(msg)

            ImCallBack.onAdvancedMsgListener?.let {
                if (isSend) {
                    it.onSentMessage(JsonUtil.toString(msg))
                } else {
                    it.onReceiveNewMessage(JsonUtil.toString(msg))
                }
            }

            // Messages sent to oneself stop after being stored and reported, and no conversation
            // is created or updated.
            if (userId == ImSdk.selfInfo?.userID && isSend) {
                return@launch
            }
            var conversationInfo =
                ImSdk.dbManager?.conversationDao()?.getSingleConversationByUserId(userId)

            // With no conversation yet, the peer's profile is fetched synchronously inside this
            // coroutine, and a null result from runPostSync counts as success. If the fetch fails
            // or returns no item, no conversation is created.
            if (conversationInfo == null) {
                val operationID = ParamsUtil.buildOperationID()
                val friendUserIds = ArrayList<String>()
                friendUserIds.add(userId)
                val getUserInfoTask = GetUserInfoTask(null, operationID, friendUserIds)
                if (getUserInfoTask.runPostSync() == null) {
                    val processModelJM = getUserInfoTask.processModelJM
                    val userInfo = processModelJM?.data?.items?.firstOrNull()
                    if (userInfo != null) {
                        val iMUserInfo = IMUserInfo(userInfo.userID, userInfo.nickname, userInfo.faceURL)

                        conversationInfo =
                            ConversationImpl.instance.createConversation(msg, iMUserInfo)
                        // A new conversation starts with one unread message only when the message
                        // is user-sent or an approved-friend notification, and addressed to the
                        // current user.
                        if (msg.msgFrom == Constants.WS.MSG_FROM_USER || msg.contentType == Constants.WS.FriendApplicationApprovedNotification) {
                            if (msg.recvID == ImSdk.selfInfo?.userID) { //未读消息给我发的
                                conversationInfo!!.unreadCount++
                            }
                        }
                        // The extra true argument is passed only on this creation path; existing
                        // conversations are updated with the default.
                        ConversationImpl.instance.updateConversation(conversationInfo!!, true)
                    }
                }


            } else {
                // The latest-message fields are overwritten with this message without comparing
                // times, so storing an older message makes it the preview.
                conversationInfo?.let {
                    it.latestMsgSendTime = msg.sendTime
                    it.latestMsg = JsonUtil.toString(msg)

                    // Here only user-sent messages raise the unread count; approved-friend
                    // notifications do not, unlike the creation path.
                    if (msg.msgFrom == Constants.WS.MSG_FROM_USER) {
                        if (msg.recvID == ImSdk.selfInfo?.userID) { //未读消息给我发的
                            it.unreadCount++
                        }
                    }
                    ConversationImpl.instance.updateConversation(it)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var mMsgImpl: MsgImpl? = null
        fun getInstance(): MsgImpl = instance

        @get:JvmName("instance")
        val instance: MsgImpl
            get() {
                if (null == mMsgImpl) {
                    synchronized(MsgImpl::class.java) {
                        if (null == mMsgImpl) {
                            mMsgImpl = MsgImpl()
                        }
                    }
                }
                return mMsgImpl!!
            }
    }

}
