package io.im.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.protobuf.ByteString
import io.im.android.sdk.base.data.IMProto
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString.Companion.toByteString

/**
 * Stand-in for the IM server that the IM SDK (io.im.android.sdk) talks to, which can't be had here:
 * its HTTP API (JSON POSTs under /user, /friend, /conversation) and its websocket (IMProto WSReq /
 * WSResp frames: newest seq, pull by seq, send, push) on okhttp's MockWebServer on this machine.
 * Users, friends, friend applications, conversation options and each user's message inbox (seq =
 * place in the inbox) live in memory. Point IMClient.initSDK at httpUrl and wsUrl.
 */
class ImServer : Dispatcher() {
    private class User(val userID: String, val nickname: String, val faceURL: String, val token: String)

    private class Application(val fromUserID: String, val toUserID: String, var reqMsg: String) {
        var handleResult = 0
        var handleMsg = ""
        val createTime = System.currentTimeMillis()
        var updateTime = createTime
    }

    private val server = MockWebServer()
    private val gson = Gson()
    private val users = ConcurrentHashMap<String, User>()
    private val friends = ConcurrentHashMap<String, MutableMap<String, String>>()
    private val applications = CopyOnWriteArrayList<Application>()
    private val inboxes = ConcurrentHashMap<String, MutableList<IMProto.MsgData>>()
    private val options = ConcurrentHashMap<String, MutableMap<String, IntArray>>()
    private val sockets = ConcurrentHashMap<String, WebSocket>()

    val httpUrl: String get() = server.url("/").toString().removeSuffix("/")
    val wsUrl: String get() = "ws://${server.hostName}:${server.port}/"

    fun start() {
        server.dispatcher = this
        server.start()
    }

    fun close() {
        server.shutdown()
    }

    fun addUser(userID: String, nickname: String, faceURL: String, token: String) {
        users[userID] = User(userID, nickname, faceURL, token)
    }

    /** The messages kept for a user, in seq order. */
    fun inbox(userID: String): List<IMProto.MsgData> = inboxes[userID]?.toList() ?: emptyList()

    fun isOnline(userID: String): Boolean = sockets.containsKey(userID)

    /** Ends every open websocket from the server side. */
    fun dropConnections() {
        sockets.values.forEach { it.close(1001, "going away") }
        sockets.clear()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        if ("websocket".equals(request.getHeader("Upgrade"), true)) {
            val user = users[url.queryParameter("sendID") ?: ""]
            if (user == null || user.token != url.queryParameter("token")) return MockResponse().setResponseCode(401)
            return MockResponse().withWebSocketUpgrade(socketListener(user.userID))
        }
        val body = gson.fromJson(request.body.readUtf8(), JsonObject::class.java) ?: JsonObject()
        val self = body.str("fromUserID")
        val answer: Any? = when (url.encodedPath) {
            "/user/get_self_user_info" -> users[body.str("userID")]?.let { userJson(it) } ?: return fail(1001, "no such user")
            "/user/get_users_info" -> items(body.getAsJsonArray("userIDList").mapNotNull { users[it.asString]?.let(::userJson) })
            "/user/update_apply_view_time" -> null
            "/friend/add_friend" -> addFriend(self, body.str("toUserID"), body.str("reqMsg"))
            "/friend/add_friend_response" -> acceptFriend(self, body.str("toUserID"), body.str("handleMsg"))
            "/friend/delete_friend" -> deleteFriend(self, body.str("toUserID"))
            "/friend/set_friend_remark" -> friends[self]?.takeIf { it.containsKey(body.str("toUserID")) }
                ?.put(body.str("toUserID"), body.str("remark")).let { null }
            "/friend/get_friend_list" -> mapOf("Items" to friends[self].orEmpty().map { (id, remark) ->
                mapOf("remark" to remark, "friendUser" to userJson(users.getValue(id)))
            }, "Edu" to emptyList<Any>())
            "/friend/get_friend_apply_list" -> items(applications.filter { it.toUserID == self }.map(::applicationJson))
            "/friend/get_self_friend_apply_list" -> items(applications.filter { it.fromUserID == self }.map(::applicationJson))
            "/conversation/get_all_conversation_message_opt" -> items(options[self].orEmpty().map { (id, o) ->
                mapOf("conversationID" to id, "result" to o[0], "pinOpt" to o[1])
            })
            "/conversation/set_receive_message_opt" -> {
                val mine = options.getOrPut(self) { ConcurrentHashMap() }
                body.getAsJsonArray("conversationIDList").forEach {
                    val o = mine.getOrPut(it.asString) { IntArray(2) }
                    if (body.has("opt")) o[0] = body.get("opt").asInt
                    if (body.has("pinOpt")) o[1] = body.get("pinOpt").asInt
                }
                null
            }
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody(gson.toJson(mapOf("ret" to 1, "data" to answer)))
    }

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun items(list: List<Any>) = mapOf("Items" to list)

    private fun fail(code: Int, msg: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(mapOf("ret" to 0, "date" to mapOf("errCode" to code, "errMsg" to msg))))

    private fun userJson(u: User) = mapOf("userID" to u.userID, "nickname" to u.nickname, "faceURL" to u.faceURL)

    private fun applicationJson(a: Application): Map<String, Any> {
        val from = users.getValue(a.fromUserID)
        val to = users.getValue(a.toUserID)
        return mapOf("fromUserID" to a.fromUserID, "fromNickname" to from.nickname, "fromFaceURL" to from.faceURL,
            "toUserID" to a.toUserID, "toNickname" to to.nickname, "toFaceURL" to to.faceURL, "reqMsg" to a.reqMsg,
            "handleResult" to a.handleResult, "handleMsg" to a.handleMsg, "createTime" to a.createTime, "updateTime" to a.updateTime)
    }

    private fun addFriend(from: String, to: String, reqMsg: String): Any? {
        val application = applications.firstOrNull { it.fromUserID == from && it.toUserID == to }
            ?: Application(from, to, reqMsg).also { applications.add(it) }
        application.reqMsg = reqMsg
        application.updateTime = System.currentTimeMillis()
        notifyBoth(from, to, 1203, reqMsg)
        return null
    }

    /** self accepts the application that applicant sent. */
    private fun acceptFriend(self: String, applicant: String, handleMsg: String): Any? {
        val application = applications.firstOrNull { it.fromUserID == applicant && it.toUserID == self } ?: return null
        application.handleResult = 1
        application.handleMsg = handleMsg
        application.updateTime = System.currentTimeMillis()
        friends.getOrPut(self) { ConcurrentHashMap() }[applicant] = ""
        friends.getOrPut(applicant) { ConcurrentHashMap() }[self] = ""
        notifyBoth(self, applicant, 1201, handleMsg)
        return null
    }

    private fun deleteFriend(self: String, other: String): Any? {
        friends[self]?.remove(other)
        friends[other]?.remove(self)
        notifyBoth(self, other, 1205, "")
        return null
    }

    /** A system message (msgFrom 200) from one user to another, kept in and pushed to both inboxes. */
    private fun notifyBoth(from: String, to: String, contentType: Int, text: String) {
        val fromToUserID = IMProto.FromToUserID.newBuilder().setFromUserID(from).setToUserID(to)
            .setToUserNickName(users[from]?.nickname).setToText(text).build()
        val tips = IMProto.FromToUserIDTips.newBuilder().setFromToUserID(fromToUserID).build()
        val now = System.currentTimeMillis()
        val msg = IMProto.MsgData.newBuilder().setSendID(from).setRecvID(to).setClientMsgID(UUID.randomUUID().toString())
            .setServerMsgID(UUID.randomUUID().toString()).setMsgFrom(200).setContentType(contentType).setSessionType(1)
            .setSenderNickname(users[from]?.nickname).setSenderFaceURL(users[from]?.faceURL).setCreateTime(now).setSendTime(now)
            .setContent(IMProto.TipsComm.newBuilder().setDetail(tips.toByteString()).build().toByteString()).build()
        deliver(to, msg)
        deliver(from, msg)
    }

    /** Appends the message to the user's inbox under the next seq and pushes it if the user is online. */
    private fun deliver(userID: String, msg: IMProto.MsgData) {
        val inbox = inboxes.getOrPut(userID) { CopyOnWriteArrayList() }
        val stored = synchronized(inbox) {
            withSeq(msg, inbox.size + 1).also { inbox.add(it) }
        }
        sockets[userID]?.send(frame(2001, 0, "", stored.toByteString()))
    }

    private fun withSeq(m: IMProto.MsgData, seq: Int): IMProto.MsgData = IMProto.MsgData.newBuilder()
        .setSendID(m.sendID).setRecvID(m.recvID).setGroupID(m.groupID).setClientMsgID(m.clientMsgID)
        .setServerMsgID(m.serverMsgID).setSenderPlatformID(m.senderPlatformID).setSenderNickname(m.senderNickname)
        .setSenderFaceURL(m.senderFaceURL).setSenderFaceID(m.senderFaceID).setSessionType(m.sessionType)
        .setMsgFrom(m.msgFrom).setContentType(m.contentType).setContent(m.content).setSendTime(m.sendTime)
        .setCreateTime(m.createTime).setStatus(2).setSeq(seq).build()

    private fun frame(reqIdentifier: Int, errCode: Int, msgIncr: String, data: ByteString) =
        IMProto.WSResp.newBuilder().setReqIdentifier(reqIdentifier).setErrCode(errCode).setMsgIncr(msgIncr)
            .setData(data).build().toByteArray().toByteString()

    private fun socketListener(userID: String) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.put(userID, webSocket)?.close(1001, "replaced")
        }

        override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) {
            val req = IMProto.WSReq.parseFrom(bytes.toByteArray())
            webSocket.send(when (req.reqIdentifier) {
                1001 -> {
                    val size = inboxes[userID]?.size ?: 0
                    frame(1001, 0, req.msgIncr, IMProto.GetMaxAndMinSeqResp.newBuilder().setMaxSeq(size)
                        .setMinSeq(if (size == 0) 0 else 1).build().toByteString())
                }
                1002 -> {
                    val inbox = inboxes[userID].orEmpty()
                    val resp = IMProto.PullMessageBySeqListResp.newBuilder()
                    IMProto.PullMessageBySeqListReq.parseFrom(req.data).seqListList
                        .filter { it in 1..inbox.size }.forEach { resp.addList(inbox[it - 1]) }
                    frame(1002, 0, req.msgIncr, resp.build().toByteString())
                }
                1003 -> send(userID, req)
                else -> frame(req.reqIdentifier, 404, req.msgIncr, ByteString.EMPTY)
            })
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(userID, webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(userID, webSocket)
        }
    }

    /** A user message goes only between friends (else errCode 301); it is kept for both sides. */
    private fun send(userID: String, req: IMProto.WSReq): okio.ByteString {
        val sent = IMProto.MsgData.parseFrom(req.data)
        val now = System.currentTimeMillis()
        val result = IMProto.UserSendMsgResp.newBuilder().setClientMsgID(sent.clientMsgID).setSendTime(now)
        if (sent.msgFrom == 100 && friends[userID]?.containsKey(sent.recvID) != true) {
            return frame(1003, 301, req.msgIncr, result.build().toByteString())
        }
        val serverMsgID = UUID.randomUUID().toString()
        val msg = IMProto.MsgData.newBuilder().setSendID(userID).setRecvID(sent.recvID).setClientMsgID(sent.clientMsgID)
            .setServerMsgID(serverMsgID).setSenderPlatformID(sent.senderPlatformID).setSenderNickname(sent.senderNickname)
            .setSenderFaceURL(sent.senderFaceURL).setSessionType(sent.sessionType).setMsgFrom(sent.msgFrom)
            .setContentType(sent.contentType).setContent(sent.content).setCreateTime(sent.createTime).setSendTime(now).build()
        deliver(sent.recvID, msg)
        if (sent.msgFrom == 100 && sent.recvID != userID) deliver(userID, msg)
        return frame(1003, 0, req.msgIncr, result.setServerMsgID(serverMsgID).build().toByteString())
    }
}
