/*
 * Decodes protobuf frames received over the WebSocket, routes them by request identifier and, for
 * pushes, by sender kind and content type, and builds the outgoing request frames. A seq reply
 * that is ahead of local state leads to a pull request for the missing range. The pull reply is
 * turned into messages, which get read marks and are stored and folded into conversations. Pushes
 * are either user messages or notifications about reads, friends, user info and edu friends. The
 * shared state is the per-user max seq kept in MMKV, which only moves upward and decides which
 * seqs are pulled next. ImSdk.isPullMessageIng is set while a large or first batch is processed.
 */
package io.im.android.sdk.base.ws.work

import android.os.SystemClock

import com.google.protobuf.ByteString

import app.log.Logger

import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.callback.ImCallBack
import io.im.android.sdk.base.callback.SDKBase
import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.base.impl.ApplicationImpl
import io.im.android.sdk.base.impl.ConversationImpl
import io.im.android.sdk.base.impl.FriendImpl
import io.im.android.sdk.base.impl.MsgImpl
import io.im.android.sdk.base.impl.toFriendInfo
import io.im.android.sdk.base.utils.JsonUtil
import io.im.android.sdk.base.utils.MmkvUtils
import io.im.android.sdk.base.utils.ParamsUtil
import io.im.android.sdk.base.ws.WebSocketManager
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.EduFriendInfo
import io.im.android.sdk.models.IMUserInfo
import io.im.android.sdk.models.Message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okio.ByteString.Companion.toByteString

/**
 * 消息处理类
 */
class WebSocketMsgHandler {
    /**
     * Holds all state and handlers, so callers use them statically without creating an instance.
     */
    companion object {
        /**
         * Serializes user pushes, so the gap check, the gap pull and the seq save for one push
         * finish before the next push starts.
         */
        private val msgFromUserMutex = Mutex()
        /**
         * Not private, unlike the other mutex. Both the push path and the pull path lock it around
         * msgReadNotification, so unread-count adjustments happen one at a time.
         */
        val msgReadNotificationMutex = Mutex()

        /**
         * 处理WS推送的消息
         */
        fun parseMsg(msg: okio.ByteString?) {
            // Each frame gets its own IO coroutine, so frames may be handled concurrently and out
            // of arrival order. Only the two mutex-guarded paths are serialized.
            GlobalScope.launch(Dispatchers.IO) {
                // Any exception from parsing or handling is caught and its result discarded, so a
                // bad frame is dropped without a log line.
                runCatching {
                    msg?.run {
                        //处理业务 拉取消息
                        val wsResp: IMProto.WSResp = IMProto.WSResp.parseFrom(this.toByteArray())
                        when (wsResp.reqIdentifier) {
                            Constants.WS.WSGetNewestSeq -> {
                                Logger.log("收到：WSGetNewestSeq")
                                handlerWSGetNewestSeq(wsResp)
                            }
                            Constants.WS.WSPullMsgBySeqList -> {
                                Logger.log("收到：WSPullMsgBySeqList")
                                handlerWSPullMsgBySeqList(wsResp)
                            }
                            Constants.WS.WSSendMsg -> {
                                handlerWSSendMsg(wsResp)
                            }
                            Constants.WS.WSPushMsg -> { //ws推送信息
                                // The payload is parsed here only to read msgFrom and contentType.
                                // msgFromUser parses the same bytes again.
                                val msgData = IMProto.MsgData.parseFrom(wsResp.data)
                                if (msgData.msgFrom == Constants.WS.MSG_FROM_USER) {
                                    Logger.log("收到：MSG_FROM_USER")
                                    // runBlocking holds this IO thread until the lock is acquired
                                    // and the handler returns, so concurrent user pushes wait for
                                    // one another rather than interleave.
                                    runBlocking {
                                        msgFromUserMutex.withLock {
                                            msgFromUser(wsResp)
                                        }
                                    }
                                } else {
                                    // Every msgFrom other than MSG_FROM_USER is dispatched by
                                    // contentType. Teacher and student edu additions share one
                                    // handler.
                                    when (msgData.contentType) {
                                        Constants.WS.WSSendMsgIsRead -> {
                                            Logger.log("收到：WSSendMsgIsRead")
                                            runBlocking {
                                                msgReadNotificationMutex.withLock {
                                                    msgReadNotification(msgData)
                                                }
                                            }

                                        }
                                        Constants.WS.FriendApplicationNotification -> {
                                            Logger.log("收到：FriendApplicationNotification")
                                            friendApplicationNotification(msgData)
                                        }
                                        Constants.WS.FriendApplicationApprovedNotification -> {
                                            Logger.log("收到：FriendApplicationApprovedNotification")
                                            friendApplicationApprovedNotification(msgData)
                                        }
                                        Constants.WS.FriendDeletedNotification -> {
                                            Logger.log("收到：FriendDeletedNotification")
                                            friendDeletedNotification(msgData)
                                        }
                                        Constants.WS.UserInfoUpdatedNotification -> {
                                            Logger.log("收到：UserInfoUpdatedNotification")
                                            userInfoUpdatedNotification(msgData)
                                        }
                                        Constants.WS.EduIsShowFriendMsg -> {
                                            Logger.log("收到：EduIsShowFriendMsg")
                                            isShowEduFriendNotification(msgData)
                                        }
                                        Constants.WS.EduAddTeacherFriendMsg -> {
                                            Logger.log("收到：EduAddTeacherFriendMsg")
                                            addEduFriendNotification(msgData)
                                        }
                                        Constants.WS.EduAddStudentFriendMsg -> {
                                            Logger.log("收到：EduAddStudentFriendMsg")
                                            addEduFriendNotification(msgData)
                                        }
                                        else -> {
                                            Logger.log("收到：不支持的contentType：${msgData.contentType}")
                                        }
                                    }
                                }

                            }
                            Constants.WS.WSKickOnlineMsg -> {
                                // The flag is set before close() is called, so it already reads
                                // true while the connection is being closed.
                                WebSocketManager.getInstance().isKickOnline = true
                                Logger.log("收到：WSKickOnlineMsg被踢")
                                WebSocketManager.getInstance().close()
                            }
                            else -> {
                                Logger.log("不支持的reqIdentifier：" + wsResp.reqIdentifier)
                            }
                        }
                    }
                }
            }
        }

        /**
         * 构建WS请求数据
         */
        fun wsReqMsg(reqData: ByteString, reqId: Int): okio.ByteString {
            // Wraps the payload with the current token, the self user ID, a fresh operation ID and
            // a msgIncr that ParamsUtil derives for that user ID.
            val waiteSend = IMProto.WSReq.newBuilder()
            waiteSend.apply {
                data = reqData
                reqIdentifier = reqId
                token = WebSocketManager.getInstance().userToken
                sendID = ImSdk.selfInfo?.userID
                operationID = ParamsUtil.buildOperationID()
                msgIncr = ParamsUtil.getMsgIncr(ImSdk.selfInfo?.userID)
            }
            val build = waiteSend.build()
            // The WebSocket layer takes okio ByteStrings, so the protobuf bytes are passed through
            // a read-only ByteBuffer into okio's type.
            return build.toByteString().asReadOnlyByteBuffer().toByteString()
        }

        /**
         * 拉取seq
         */
        val msgSeq: okio.ByteString
            get() {
                // A getter, not a stored value: each read builds a new empty request, so every
                // access yields a new frame with its own operation ID and msgIncr.
                val msg = IMProto.GetMaxAndMinSeqReq.newBuilder().build()
                return wsReqMsg(msg.toByteString(), Constants.WS.WSGetNewestSeq)
            }

        /**
         *拉取seq回调
         */
        private fun handlerWSGetNewestSeq(wsMsg: IMProto.WSResp) {
            // Compares the stored max seq with the server's. Example: local 40 and server 45 calls
            // getMsgData(45), which asks for 41..45. Local 45 and server 45 clears the pulling
            // flag instead.
            val getMaxAndMinSeqResp: IMProto.GetMaxAndMinSeqResp =
                IMProto.GetMaxAndMinSeqResp.parseFrom(wsMsg.data)
            getMaxAndMinSeqResp?.run {
                if (localMaxSeq < getMaxAndMinSeqResp.maxSeq) {
                    getMsgData(getMaxAndMinSeqResp.maxSeq)
                } else {
                    ImSdk.isPullMessageIng = false
                }
            }
            Logger.log("本地最新消息的seq：${localMaxSeq}")
            Logger.log("ws最新消息的seq：${getMaxAndMinSeqResp}")
        }

        /**
         * 拉取消息
         */
        fun getMsgData(maxMsgReq: Int) {
            // Requests every seq from the stored max + 1 up to maxMsgReq inclusive. Example: local
            // 10 and maxMsgReq 13 gives [11, 12, 13]. When maxMsgReq is not above the local seq,
            // the list is empty but the request is still sent. The range is not capped, so a large
            // gap becomes one long list.
            val wsReqData = IMProto.PullMessageBySeqListReq.newBuilder().apply {
                val sequences = mutableListOf<Int>()
                val seqRold = localMaxSeq + 1
                if (seqRold <= maxMsgReq) {
                    for (seq in seqRold..maxMsgReq) {
                        sequences.add(seq)
                    }
                }
                addAllSeqList(sequences)
                userID = ImSdk.selfInfo?.userID
                operationID = ParamsUtil.buildOperationID()
                filterDel = true //过滤掉自己的删除类信息
            }.build().toByteString()
            // The callback only logs whether the send went out. The pulled messages arrive later
            // as a separate WSPullMsgBySeqList frame, handled by handlerWSPullMsgBySeqList.
            WebSocketManager.getInstance().send(wsReqMsg(wsReqData, Constants.WS.WSPullMsgBySeqList),
                object : SDKBase {
                    override fun onError(code: Int, error: String) {
                        Logger.log("发送拉取消息失败：$error")
                    }

                    override fun onSuccess(result: String) {
                        Logger.log("发送拉取消息成功：${result}")
                    }
                })

        }

        /**
         * 拉取信息回调
         */
        private fun handlerWSPullMsgBySeqList(wsMsg: IMProto.WSResp) {
            val pullMessageBySeqListResp: IMProto.PullMessageBySeqListResp =
                IMProto.PullMessageBySeqListResp.parseFrom(wsMsg.data)
            Logger.log(
                "handlerWSPullMsgBySeqList>>>拉取到的消息size:${
                    pullMessageBySeqListResp?.listList?.size
                }"
            )
            // An empty batch returns here, leaving both the local seq and isPullMessageIng
            // unchanged.
            if (pullMessageBySeqListResp?.listList.isNullOrEmpty()) {
                return
            }
            // The flag is raised when no seq has been stored yet or the batch holds more than 100
            // entries. Example: 150 entries sets it, while 30 entries with local seq 20 leave it
            // as it was. It is cleared at the end of this method.
            if (localMaxSeq == 0 || (pullMessageBySeqListResp?.listList?.size ?: 0) > 100) {
                ImSdk.isPullMessageIng = true
            }
            val msgIdList = mutableListOf<String>()
            val messageList = mutableListOf<Message>()
            // First pass. Entries without a clientMsgID are skipped. Displayable types are
            // converted and collected in batch order, and read receipts are applied to whatever
            // has been collected so far.
            pullMessageBySeqListResp?.listList?.forEach { msgData ->
                if (msgData.clientMsgID.isNullOrEmpty()) return@forEach
                if (Constants.WS.DEFAULT_ALL_CONTENT_TYPE.contains(msgData.contentType)) { //消息展示
                    val message = MsgImpl.getInstance().onMsgDataToMessage(msgData)
                    messageList.add(message)
                    msgIdList.add(message.clientMsgID)
                }
                // The receipt content is a JSON array of client message IDs. Only messages earlier
                // in this batch can be marked, because messageList holds only what was collected
                // before the receipt.
                if (msgData.contentType == Constants.WS.WSSendMsgIsRead) { //已读需要单独处理
                    val message = MsgImpl.getInstance().onMsgDataToMessage(msgData)
                    var isRead: Boolean
                    val realMsgID = JsonUtil.toArray(message.content, String::class.java)
                    // With no IDs, every collected message whose sender is the receipt's recvID is
                    // marked read. Otherwise only the listed IDs are marked, and already-read
                    // messages are passed over.
                    if (realMsgID.isNullOrEmpty()) {
                        // 将自己会话消息全部已已读
                        isRead = false
                        messageList.iterator().forEach {
                            if (message.recvID == it.sendID) {
                                it.isRead = true
                                isRead = true
                            }
                        }
                    } else {
                        isRead = false
                        messageList.iterator().forEach { item ->
                            if (item.isRead) return@forEach
                            realMsgID.iterator().forEach {
                                if (item.clientMsgID == it) {
                                    isRead = true
                                    item.isRead = true
                                }
                            }
                        }
                    }
                    // When nothing in the batch matched, or nothing was collected yet, the receipt
                    // is applied to stored data exactly as a pushed receipt would be. Example: a
                    // receipt listing "a" when "a" is not in this batch. When something did match,
                    // the read state travels with those messages into storage below.
                    if (messageList.isEmpty() || !isRead) {
                        runBlocking {
                            msgReadNotificationMutex.withLock {
                                msgReadNotification(message = message)
                            }
                        }
                    }
                }
            }
            Logger.log("handlerWSPullMsgBySeqList>>>msgIdList: ${msgIdList.size}")

            // Second pass: each collected message is marked MSG_STATUS_SUC and written according
            // to its type.
            messageList.forEachIndexed { _, message ->
                if (message.clientMsgID.isNullOrEmpty()) return@forEachIndexed
                message.status = Constants.Msg.MSG_STATUS_SUC
                Logger.log("handlerWSPullMsgBySeqList>>>content: " + message.content)
                Logger.log("handlerWSPullMsgBySeqList>>>contentType: " + message.contentType)

                when (message.contentType) {
                    // A receipt that entered messageList is neither stored nor folded into a
                    // conversation.
                    Constants.WS.WSSendMsgIsRead -> {
                        return@forEachIndexed
                    }

                    // Friend application messages are checked against the last message ID stored
                    // for the other party. Example: stored "x" while the batch holds ["y", "z"]
                    // skips this message, including its conversation update. An empty stored ID
                    // lets it through.
                    Constants.WS.FriendApplicationNotification,
                    Constants.WS.FriendApplicationApprovedNotification -> {
                        val realRecvID =
                            if (message.sendID == ImSdk.selfInfo?.userID) message.recvID else message.sendID
                        val dbLastMsgId =
                            MsgImpl.getInstance().isHasFriendLastMsgId(realRecvID)
                        Logger.log("handlerWSPullMsgBySeqList>>>dbLastMsgId: $dbLastMsgId")
                        Logger.log("handlerWSPullMsgBySeqList>>>contains: ${msgIdList.contains(dbLastMsgId)}")
                        if (dbLastMsgId.isNotEmpty() && !msgIdList.contains(dbLastMsgId)) {
                            Logger.log("handlerWSPullMsgBySeqList>>>return@forEachIndexed")
                            return@forEachIndexed
                        }
                    }
                }
                when (message.contentType) {
                    // The two branches depend on whether the receiver is another user. That branch
                    // inserts two system messages built with (115, 5) and (101, 7), folds only the
                    // second into the conversation, and does not store the original. The
                    // self-receiver branch inserts a (115, -5) system message, pauses 100 ms, then
                    // inserts the original, notifies the listener if it is unread, and folds it
                    // in.
                    Constants.WS.FriendApplicationApprovedNotification -> {
                        if (message.recvID != ImSdk.selfInfo?.userID) {
                            MsgImpl.getInstance().createSystemMsg(
                                message,
                                115,
                                5
                            ).let {
                                MsgImpl.getInstance().updateMsg(msg = it, isInsert = true)
                            }
                            MsgImpl.getInstance().createSystemMsg(
                                message,
                                101,
                                7
                            ).let {
                                MsgImpl.getInstance().updateMsg(msg = it, isInsert = true)
                                updateConversation(it)
                            }
                        } else {
                            MsgImpl.getInstance().createSystemMsg(
                                message,
                                115,
                                -5
                            ).let {
                                MsgImpl.getInstance().updateMsg(msg = it, isInsert = true)
                            }
                            SystemClock.sleep(100)
                            MsgImpl.getInstance().updateMsg(msg = message, isInsert = true)
                            if (!message.isRead) {
                                ImCallBack.onAdvancedMsgListener?.onReceiveNewMessage(
                                    JsonUtil.toString(message))
                            }
                            updateConversation(message)
                        }
                    }
                    else -> {
                        // Every other type is inserted as converted, with no conversation update
                        // from this block.
                        Logger.log("handlerWSPullMsgBySeqList>>>111")
                        MsgImpl.getInstance().updateMsg(msg = message, isInsert = true)
                    }

                }
                // Messages with msgFrom 100 are also folded into their conversation, in addition
                // to any update made in the branches above.
                if (message.msgFrom == 100)
                    updateConversation(message)
            }
            // The seq of the raw list's last entry is saved, so the server's ordering decides the
            // stored value, and skipped entries still count. setLocalMaxSeq ignores a value that
            // is not larger.
            pullMessageBySeqListResp?.listList?.run {
                if (this.isNotEmpty()) {
                    setLocalMaxSeq(pullMessageBySeqListResp.listList[pullMessageBySeqListResp.listList.size - 1].seq)
                }
            }
            // Cleared after every non-empty batch, whether or not this batch was the one that
            // raised the flag.
            ImSdk.isPullMessageIng = false
        }

        /**
         * 本地最大的seq
         */
        private val localMaxSeq: Int
            get() = MmkvUtils.decodeInt("MSX_MSG_SEQ_" + ImSdk.selfInfo?.userID)

        /**
         * 设置本地最大的seq
         */
        @Synchronized
        private fun setLocalMaxSeq(maxSeq: Int) {
            if (localMaxSeq < maxSeq) {
                MmkvUtils.encode("MSX_MSG_SEQ_" + ImSdk.selfInfo?.userID, maxSeq)
            }
        }

        /**
         * 发送消息回调
         */
        private fun handlerWSSendMsg(wsMsg: IMProto.WSResp) {
            // errCode 301 starts a separate coroutine that waits 100 ms, sets status 3 with the
            // server send time, then calls callbackDeleted. Any other errCode sets status 2
            // immediately on this thread.
            val userSendMsgResp = IMProto.UserSendMsgResp.parseFrom(wsMsg.data)
            if (wsMsg.errCode == 301) {
                GlobalScope.launch {
                    delay(100)
                    MsgImpl.getInstance()
                        .updateSendMsgStatus(
                            userSendMsgResp.clientMsgID, 3,
                            userSendMsgResp.sendTime
                        )
                    MsgImpl.getInstance().callbackDeleted(userSendMsgResp.clientMsgID)
                }
            } else {
                MsgImpl.getInstance()
                    .updateSendMsgStatus(
                        userSendMsgResp.clientMsgID,
                        2,
                        userSendMsgResp.sendTime
                    )
            }
        }

        /**
         * 消息处理
         */
        private fun msgFromUser(wsMsg: IMProto.WSResp) {
            val msgData = IMProto.MsgData.parseFrom(wsMsg.data)
            // The seq is saved before the receipt check, so pushed receipts still advance the
            // local seq even though their content is handled only by the pull path. Earlier seqs
            // that are missing are pulled first; this message itself is handled here.
            if (msgData.seq > localMaxSeq + 1) {
                // Example: local 10 and pushed seq 14 requests 11..13, then saves 14 before that
                // pull is answered. The reply's later save of 13 is then ignored, because it is
                // not larger.
                getMsgData(msgData.seq - 1)
            }
            setLocalMaxSeq(msgData.seq)
            if (msgData.contentType == Constants.WS.WSSendMsgIsRead) { //已读不从这个接口进入到系统消息，统一走handlerWSPullMsgBySeqList
                return
            }
            // The same bytes are parsed again as MessageData for MsgImpl. Self-sent messages also
            // get their server seq recorded against their clientMsgID, and the flag tells MsgImpl
            // whether the sender is self.
            val messageData = IMProto.MessageData.parseFrom(wsMsg.data)
            if (msgData.sendID == ImSdk.selfInfo?.userID) { //自己发的消息
                MsgImpl.getInstance().updateMsgSeq(msgData.clientMsgID, msgData.seq)
                MsgImpl.getInstance().onReceiveNewMessage(messageData, true)
            } else {
                MsgImpl.getInstance().onReceiveNewMessage(messageData, false)
            }

        }

        /**
         * IM用户信息更新
         */
        private fun userInfoUpdatedNotification(data: IMProto.MsgData) {
            // The content is a TipsComm whose detail holds the update tips. Only the changed
            // user's ID is forwarded to FriendImpl.
            val tipsComm = IMProto.TipsComm.parseFrom(data.content)
            val tips = IMProto.UserInfoUpdatedTips.parseFrom(tipsComm.detail)
            FriendImpl.getInstance().onFriendInfoChanged(tips.userID)
            Logger.log("UserInfoUpdatedNotification：" + tips.userID)
        }

        /**
         * 好友申请通过通知
         */
        private fun friendApplicationApprovedNotification(data: IMProto.MsgData) {
            // A message pull and a friend-list sync are started before the tips are parsed. The
            // branch then depends on whether self is the fromUserID, and only that branch syncs
            // the friend apply list and the newest messages with toUserID.
            WebSocketManager.getInstance().pullMsg()
            FriendImpl.getInstance().syncFriendListToDb()
            val tipsComm = IMProto.TipsComm.parseFrom(data.content)
            val fromToUserIDTips = IMProto.FromToUserIDTips.parseFrom(tipsComm.detail)
            val applicationImpl = ApplicationImpl.getInstance()
            if (fromToUserIDTips.fromToUserID.fromUserID
                == ImSdk.selfInfo?.userID
            ) {
                Logger.log("friendApplicationApprovedNotification 我同意别人")
                applicationImpl.syncFriendApplyList()
                applicationImpl.acceptAfterSyncNewestMsgList(fromToUserIDTips.fromToUserID.toUserID)
            } else {
                Logger.log("friendApplicationApprovedNotification 别人同意自己")
                applicationImpl.syncSelfApplyList(wsData = data)
            }
        }

        /**
         * 好友申请通知
         */
        private fun friendApplicationNotification(data: IMProto.MsgData) {
            // Pulls messages, then syncs the self-apply list when self sent the application, or
            // the friend-apply list otherwise. Either way the raw push is passed along.
            WebSocketManager.getInstance().pullMsg()
            val applicationImpl = ApplicationImpl.getInstance()
            if (data.sendID
                == ImSdk.selfInfo?.userID
            ) {
                applicationImpl.syncSelfApplyList(wsData = data)
            } else {
                applicationImpl.syncFriendApplyList(wsData = data)
            }
        }

        /**
         * 删除好友
         */
        private fun friendDeletedNotification(data: IMProto.MsgData) {
            val tipsComm = IMProto.TipsComm.parseFrom(data.content)
            val fromToUserIDTips: IMProto.FromToUserIDTips =
                IMProto.FromToUserIDTips.parseFrom(tipsComm.detail)
            // Only a deletion started by the other party updates the local relationship. One
            // started by self is just logged.
            if (fromToUserIDTips.fromToUserID.fromUserID !=
                ImSdk.selfInfo?.userID
            ) {
                ApplicationImpl.getInstance()
                    .delFriendAfterUpdateFriendRelationship(fromToUserIDTips.fromToUserID.fromUserID)
            }
            Logger.log("FriendDeletedNotification：" + fromToUserIDTips.fromToUserID.fromUserID)
        }

        /**
         * 消息已读
         */
        private fun msgReadNotification(
            msgData: IMProto.MsgData? = null,
            message: Message? = null
        ) {
            // Accepts either the raw push or an already converted Message; the Message wins when
            // both are given. With neither, nothing happens.
            if (msgData == null && message == null) return
            var msgInfo = message
            if (msgInfo == null) {
                msgInfo =
                    if (msgData != null) MsgImpl.getInstance().onMsgDataToMessage(msgData) else null
            }

            msgInfo?.run {
                // Receipts with platformID 2 are ignored entirely, so nothing is updated and no
                // listener is called.
                if (platformID == 2) {
                    return
                }
                // A content that does not parse as an array becomes an empty list, and
                // updateIsReadMsg is still called with it for recvID.
                val realMsgID = JsonUtil.toArray(msgInfo.content, String::class.java) ?: emptyList()
                MsgImpl.getInstance().updateIsReadMsg(realMsgID, msgInfo.recvID, true)
                val conversation: ConversationInfo? =
                    ImSdk.dbManager?.conversationDao()
                        ?.getSingleConversationByUserId(msgInfo.recvID)
                // Stops when there is no single conversation for recvID, or when its unread count
                // is already 0 and the receipt lists no IDs.
                if (conversation == null || (conversation.unreadCount == 0 && realMsgID.isEmpty())) {
                    return
                }
                conversation.run {
                    // The count drops by the number of listed IDs and is clamped at zero. Example:
                    // unread 3 with 5 IDs gives 0. An empty list with unread 4 keeps 4, but the
                    // row is still saved and the listener still called.
                    unreadCount -= realMsgID.size
                    if (unreadCount < 0) {
                        unreadCount = 0
                    }
                    // 修改会话未读数量
                    ImSdk.dbManager?.conversationDao()?.update(this)
                    // 处理已读回调
                    ImCallBack.onAdvancedMsgListener?.onReadMessageOtherClient(
                        JsonUtil.toString(
                            msgInfo
                        )
                    )
                }
            }
        }

        /**
         * 添加教育好友通知
         */
        private fun addEduFriendNotification(data: IMProto.MsgData) {
            val tipsComm = IMProto.TipsComm.parseFrom(data.content)
            val eduFriendInfo =
                IMProto.AddEduMemberTips.parseFrom(tipsComm.detail)
            // The same instance is passed to insert for every member, with all its fields
            // overwritten before each call and remark always blanked.
            val eduFriendModel = EduFriendInfo()
            eduFriendInfo?.membersList?.forEach { member ->
                eduFriendModel.apply {
                    groupId = member.groupId ?: ""
                    role = member.role?.number ?: 0
                    userID = member.userInfo?.userID ?: ""
                    showFriend = member.showFriend
                    nickname = member.userInfo?.nickname ?: ""
                    faceURL = member.userInfo?.faceURL ?: ""
                    remark = ""
                    createTime = member.userInfo?.createTime ?: 0
                }
                ImSdk.dbManager?.eduFriendDao()?.insert(eduFriendModel)
            }
        }

        /**
         * 教育好友显示状态变更通知
         */
        private fun isShowEduFriendNotification(data: IMProto.MsgData) {
            val tipsComm = IMProto.TipsComm.parseFrom(data.content)
            val fromToUserIDTips: IMProto.FromToUserIDTips =
                IMProto.FromToUserIDTips.parseFrom(tipsComm.detail)
            // Applies only when self is the fromUserID. Every stored edu-friend row for toUserID
            // gets the new showFriend value, then one row is fetched again, given the flag in
            // memory and sent to the listener as a FriendInfo.
            if (fromToUserIDTips != null
                && fromToUserIDTips.fromToUserID.fromUserID
                == ImSdk.selfInfo?.userID
            ) {
                ImSdk.dbManager?.eduFriendDao()
                    ?.getFriendsByUserId(fromToUserIDTips.fromToUserID.toUserID)
                    ?.forEach {
                        it.showFriend = fromToUserIDTips.showFriend
                        ImSdk.dbManager?.eduFriendDao()?.update(it)
                    }
                val eduFriendInfo =
                    ImSdk.dbManager?.eduFriendDao()
                        ?.getFriendByUserId(fromToUserIDTips.fromToUserID.toUserID)
                eduFriendInfo?.let {
                    it.showFriend = fromToUserIDTips.showFriend
                    ImCallBack.onFriendshipListener?.onFriendIsShow(
                        JsonUtil.toString(
                            eduFriendInfo.toFriendInfo()
                        )
                    )
                }
            }
        }

        /**
         * 更新会话：已有会话则刷新最新消息，否则根据教育好友信息新建会话
         * (under ConversationImpl's lock, which its friend-sync rewrite of the stored conversations holds too)
         */
        private fun updateConversation(message: Message): Unit = synchronized(ConversationImpl.instance) {
            // The conversation belongs to the other party: recvID when self sent the message,
            // sendID otherwise.
            val friendId =
                if (message.sendID == ImSdk.selfInfo?.userID) message.recvID else message.sendID
            val conversation: ConversationInfo? =
                ImSdk.dbManager?.conversationDao()?.getSingleConversationByUserId(friendId)
            if (conversation != null) {
                // Nothing changes when the message's send time equals the stored latest send time,
                // so folding the same message twice is a no-op.
                if (conversation.latestMsgSendTime != message.sendTime) {
                    conversation.latestMsgSendTime = message.sendTime
                    conversation.latestMsg = JsonUtil.toString(message)
                    // Unread is incremented only for an unread message with msgFrom 100 or
                    // contentType 1201 that was received by self. Example: an unread peer message
                    // with msgFrom 100 and a new send time adds 1.
                    if (!message.isRead && (message.msgFrom == 100 || message.contentType == 1201)) {
                        if (message.recvID == ImSdk.selfInfo?.userID) {
                            conversation.unreadCount = conversation.unreadCount + 1
                        }
                    }
                    ConversationImpl.getInstance().updateConversation(conversation)
                }
            } else {
                // With no conversation yet, one is created only when an edu-friend row exists for
                // the other party, using its nickname, face URL and remark. Otherwise the message
                // creates no conversation.
                val eduFriendInfo = ImSdk.dbManager?.eduFriendDao()?.getFriendByUserId(friendId)
                if (eduFriendInfo != null) {
                    val conversationImpl = ConversationImpl.getInstance()
                    conversationImpl.updateConversation(
                        conversationImpl.createConversation(
                            message,
                            IMUserInfo(
                                friendId,
                                eduFriendInfo.nickname ?: "",
                                eduFriendInfo.faceURL ?: "",
                                remark = eduFriendInfo.remark ?: ""
                            )
                        ),
                        true
                    )
                }
            }
        }
    }
}
