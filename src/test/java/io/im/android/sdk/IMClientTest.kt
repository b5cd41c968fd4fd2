package io.im.android.sdk

import android.app.Application
import android.os.Looper
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.listener.OnMsgSendCallback
import io.im.android.sdk.models.Message
import io.im.server.ImServer
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// its own sandbox (io.im.android.sdk instrumented): the SDK is process-wide state that app-starting classes sign in and listen to
@Config(application = Application::class, instrumentedPackages = ["com.tencent.mmkv", "io.im.android.sdk"], shadows = [ShadowMMKV::class])
class IMClientTest {
    private val server = ImServer()
    private val http = OkHttpClient()
    private val client = IMClient.instance
    private val context get() = RuntimeEnvironment.getApplication()

    /** Records what a call answers. */
    private class Result<T> : OnBase<T> {
        @Volatile var data: T? = null
        @Volatile var code: Int? = null
        override fun onError(code: Int, error: String) { this.code = code }
        override fun onSuccess(data: T) { this.data = data }
    }

    @Before
    fun setUp() {
        ShadowMMKV.reset()
        server.start()
        server.addUser("alice", "Alice", "a.png", "ta")
        server.addUser("bob", "Bob", "b.png", "tb")
        client.initSDK(context, server.httpUrl, server.wsUrl)
    }

    @After
    fun tearDown() {
        client.logout(null)
        server.close()
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            Thread.sleep(20)
        }
    }

    private fun login(uid: String, token: String): Result<String> {
        val result = Result<String>()
        client.login(context, result, uid, token, "1.0")
        await("login $uid") { result.data != null || result.code != null }
        return result
    }

    private fun post(path: String, json: String) {
        http.newCall(Request.Builder().url(server.httpUrl + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** The other side: bob on the websocket protocol, keeping the pushed messages. */
    private fun bobOnline(): Pair<WebSocket, MutableList<IMProto.MsgData>> {
        val pushed = CopyOnWriteArrayList<IMProto.MsgData>()
        val socket = http.newWebSocket(Request.Builder().url(server.wsUrl + "?sendID=bob&token=tb").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) {
                    val resp = IMProto.WSResp.parseFrom(bytes.toByteArray())
                    if (resp.reqIdentifier == 2001) pushed.add(IMProto.MsgData.parseFrom(resp.data))
                }
            })
        // the server pushes only to open sockets
        await("bob online") { server.isOnline("bob") }
        return socket to pushed
    }

    private fun bobSends(socket: WebSocket, text: String) {
        val data = IMProto.MessageData.newBuilder().setClientMsgID("m-$text").setSendID("bob").setRecvID("alice")
            .setMsgFrom(100).setContentType(101).setSessionType(1).setContent(text).build()
        socket.send(IMProto.WSReq.newBuilder().setReqIdentifier(1003).setSendID("bob").setToken("tb")
            .setData(data.toByteString()).build().toByteArray().toByteString())
    }

    private fun messagesWithBob(): List<Message> = ImSdk.dbManager!!.messageDao().loadMessagesByUserId("bob")

    @Test
    fun loginAddFriendAndChatBothWays() {
        assertEquals("", login("alice", "ta").data)
        assertEquals(true, client.loginStatus)
        val (bob, pushedToBob) = bobOnline()

        val added = Result<String>()
        client.friendshipManager.addFriend(added, "bob", "a.png", "", "hi bob")
        await("application reaches bob") { pushedToBob.any { it.contentType == 1203 } }
        post("/friend/add_friend_response", """{"fromUserID":"bob","toUserID":"alice","handleMsg":"ok","flag":1}""")
        await("bob is alice's friend") { ImSdk.getFriendByUserId("bob") != null }
        await("application answered") { added.data != null }

        val sent = CopyOnWriteArrayList<Message>()
        val msg = ImSdk.createTextMessage("hello bob")
        client.messageManager.sendMessage(object : OnMsgSendCallback {
            override fun onError(code: Int, error: String) {}
            override fun onProgress(progress: Long) {}
            override fun onSuccess(message: Message) { sent.add(message) }
        }, msg, "bob", "", null)
        await("bob receives") { pushedToBob.any { it.msgFrom == 100 && it.content.toStringUtf8() == "hello bob" } }
        await("sent") { sent.isNotEmpty() }

        bobSends(bob, "hello alice")
        await("alice stores bob's message") { messagesWithBob().any { it.content == "hello alice" && it.recvID == "alice" } }
        bob.close(1000, null)
    }

    @Test
    fun historyPulledOnLoginThenMarkReadAndPin() {
        post("/friend/add_friend", """{"fromUserID":"bob","toUserID":"alice","reqMsg":"hi"}""")
        login("alice", "ta")
        val applications = Result<List<io.im.android.sdk.models.FriendApplicationInfo>>()
        await("application synced") {
            ImSdk.getFriendApplicationList(applications)
            applications.data.orEmpty().any { it.fromUserID == "bob" }
        }
        val accepted = Result<String>()
        client.friendshipManager.acceptFriendApplication(accepted, "bob", "Bob", "b.png", "ok")
        await("accepted") { accepted.data != null }
        // signing out while the approval's greeting is being stored would lose it (its seq is kept first)
        await("greeting kept") { ImSdk.dbManager!!.conversationDao().getSingleConversationByUserId("bob")?.unreadCount == 1 }
        client.logout(null)

        val (bob, _) = bobOnline()
        bobSends(bob, "one")
        // a message with the send time of the conversation's latest one counts as that one
        await("first kept") { server.inbox("alice").count { it.msgFrom == 100 } == 1 }
        bobSends(bob, "two")
        await("kept for alice") { server.inbox("alice").count { it.msgFrom == 100 } == 2 }
        bob.close(1000, null)

        login("alice", "ta")
        // unread: the accepting greeting and the two pulled messages
        await("history pulled") {
            messagesWithBob().map { it.content }.containsAll(listOf("one", "two")) &&
                ImSdk.dbManager!!.conversationDao().getSingleConversationByUserId("bob")?.unreadCount == 3
        }
        val conversation = ImSdk.dbManager!!.conversationDao().getSingleConversationByUserId("bob")!!

        val read = Result<String>()
        client.messageManager.markC2CMessageAsRead(read, "bob", emptyList())
        await("read") { client.conversationManager.allConversationUnReadCount == 0 && messagesWithBob().all { it.isRead } }

        val pinned = Result<String>()
        client.conversationManager.pinConversation(pinned, conversation.conversationID, true, "alice")
        await("pinned") { ImSdk.dbManager!!.conversationDao().getSingleConversationByUserId("bob")!!.isPinned }
        val list = Result<List<io.im.android.sdk.models.ConversationInfo>>()
        client.conversationManager.getAllConversationList(list)
        assertEquals(conversation.conversationID, list.data!![0].conversationID)
    }

    @Test
    fun aVersionOneDatabaseIsUpgradedAtLogin() {
        // the file of an earlier version: its four tables, without the user table and the columns added since
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("im_db_alice").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE `im_message` (`id` TEXT NOT NULL, `serverMsgID` TEXT, `createTime` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `sessionType` INTEGER NOT NULL, `sendID` TEXT, `recvID` TEXT, `msgFrom` INTEGER NOT NULL, `contentType` INTEGER NOT NULL, `platformID` INTEGER NOT NULL, `senderNickName` TEXT, `senderFaceUrl` TEXT, `senderFaceID` TEXT, `groupID` TEXT, `content` TEXT, `seq` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `status` INTEGER NOT NULL, `attachedInfo` TEXT, `isShowTime` INTEGER, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `im_friends` (`id` TEXT NOT NULL, `nickname` TEXT, `faceURL` TEXT, `gender` INTEGER NOT NULL, `phoneNumber` TEXT, `birth` INTEGER NOT NULL, `email` TEXT, `remark` TEXT, `ex` TEXT, `createTime` INTEGER NOT NULL, `addSource` INTEGER NOT NULL, `operatorUserID` TEXT, `letters` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `im_conversation` (`id` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `userID` TEXT, `groupID` TEXT, `showName` TEXT, `faceURL` TEXT, `recvMsgOpt` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `groupAtType` INTEGER NOT NULL, `latestMsg` TEXT, `latestMsgSendTime` INTEGER NOT NULL, `draftText` TEXT, `draftTextTime` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `im_application` (`fromUserID` TEXT NOT NULL, `fromNickname` TEXT, `fromFaceURL` TEXT, `fromGender` INTEGER NOT NULL, `toUserID` TEXT NOT NULL, `toNickname` TEXT, `toFaceURL` TEXT, `toGender` INTEGER NOT NULL, `handleResult` INTEGER NOT NULL, `reqMsg` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `handlerUserID` TEXT, `handleMsg` TEXT, `handleTime` INTEGER NOT NULL, `ex` TEXT, `timeStatus` INTEGER NOT NULL, PRIMARY KEY(`fromUserID`, `toUserID`))")
            version = 1
            close()
        }
        assertEquals("", login("alice", "ta").data)
    }

    @Test
    fun logoutAnswersItsCaller() {
        login("alice", "ta")
        val out = Result<String>()
        client.logout(out)
        assertEquals("", out.data)
    }

    @Test
    fun loginRefusedWithoutHostsOrUser() {
        assertEquals(401, login("nobody", "tx").code)
        Constants.Net.HOST_HTTP = ""
        assertEquals(403, login("alice", "ta").code)
        assertTrue(client.loginStatus != true)
    }

    @Test
    fun droppedWebsocketReconnects() {
        login("alice", "ta")
        await("server side open") { server.isOnline("alice") }
        server.dropConnections()
        await("drop seen") { client.loginStatus == false }
        await("reconnected") { client.loginStatus == true }
        val (bob, _) = bobOnline()
        post("/friend/add_friend", """{"fromUserID":"bob","toUserID":"alice","reqMsg":"again"}""")
        await("push after reconnect") { server.inbox("alice").isNotEmpty() && messagesWithBob().isNotEmpty() }
        bob.close(1000, null)
    }
}
