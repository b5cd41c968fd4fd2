package cn.garbevel.syyapp.im

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.presentation.add.IMAddFriendFragment
import cn.garbevel.syyapp.im.presentation.add.IMFriendCardFragment
import cn.garbevel.syyapp.im.presentation.application.IMAcceptFriendApplicationFragment
import cn.garbevel.syyapp.im.presentation.application.IMFriendApplicationListFragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.im.presentation.chat.IMChatFragment
import cn.garbevel.syyapp.im.presentation.chat.IMChatListFragment
import cn.garbevel.syyapp.im.presentation.friendlist.IMFriendListFragment
import cn.garbevel.syyapp.main.widget.SideBar
import cn.garbevel.syyapp.im.presentation.set.IMChatSetFragment
import android.widget.TextView
import com.app.base.widget.AppNavigationBar
import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.models.ConversationInfo
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.robolectric.shadows.ShadowDialog
import cn.garbevel.syyapp.main.MainActivity
import com.app.base.AppContext
import com.app.base.data.models.IMPushData
import com.app.base.data.models.User
import io.im.android.sdk.IMClient
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.server.ImServer
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.im.android.sdk.ShadowMMKV
import testing.AppTestServer
import testing.AppTest

/**
 * The IM jobs (J42, J43) as the app runs them: Ann (10001) is the app's user; the app logs her into the local IM
 * server with her app id and token; Bob (10002) is on the IM server too, Cat (10003) her friend, Dan
 * (10004) a stranger, Eve (10005) asks to be her friend, Gus (10007) and Hal (10011) write to her; Fay (10006) is
 * the app's user of the friend list, with Zoe (10008), 白云 (10009) and 8号 (10010) her friends; Ivy (10012) writes to
 * her and a push opens the chat; Kim (10013) writes to her and she pins their chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class IMJobsTest : AppTest() {

    companion object {
        private lateinit var im: ImServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppTestServer.start("--user", "10001:Ann", "--user", "10002:Bob")
            im = ImServer().apply { start() }
            System.setProperty("app_base_im_api_url", im.httpUrl)
            System.setProperty("app_base_im_ws_url", im.wsUrl)
            im.addUser("10001", "Ann", "", "ta")
            im.addUser("10002", "Bob", "", "tb")
            im.addUser("10003", "Cat", "", "tc")
            im.addUser("10004", "Dan", "", "td")
            im.addUser("10005", "Eve", "", "te")
            im.addUser("10006", "Fay", "", "tf")
            im.addUser("10007", "Gus", "", "tg")
            im.addUser("10008", "Zoe", "", "tz")
            im.addUser("10009", "白云", "", "tw")
            im.addUser("10010", "8号", "", "tn")
            im.addUser("10011", "Hal", "", "th")
            im.addUser("10012", "Ivy", "", "ti")
            im.addUser("10013", "Kim", "", "tk")
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            im.close()
            System.clearProperty("app_base_im_api_url")
            System.clearProperty("app_base_im_ws_url")
        }
    }

    private val http = OkHttpClient()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logout() = AppTestServer.signOutOfIm()

    /** The other users' side of the IM server's HTTP API. */
    private fun bob(path: String, json: String): String =
        http.newCall(Request.Builder().url(im.httpUrl + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** Runs the main thread until [done] holds (the servers answer on other threads), at most 10 s. */
    private fun settle(done: () -> Boolean = { false }) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Ann signed in, and the IM set up and logged in as the launcher's start does. The SDK's hosts are set here
     * too: the app's IM manager sets them once per process, and other test classes' runs may have come first.
     */
    private fun signIn(id: String = "10001", nick: String = "Ann", token: String = "ta") {
        AppContext.appDataSource().saveUser(User(id = id, nick = nick, token = token, mid = id.toInt()))
        IMClient.getInstance().initSDK(app, im.httpUrl, im.wsUrl)
        IMManager.getInstance().initIM(app)
        IMManager.getInstance().checkLogin(app, null)
        settle { IMManager.getInstance().isLoggedIn() }
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(): View {
        settle { supportFragmentManager.fragments.lastOrNull { it is F }?.view != null }
        return supportFragmentManager.fragments.last { it is F }.requireView()
    }

    /** [a] and [b] are friends: [b] asked, [a] accepted. */
    private fun friends(a: String, b: String) {
        bob("/friend/add_friend", """{"fromUserID":"$b","toUserID":"$a","reqMsg":"hi"}""")
        bob("/friend/add_friend_response", """{"fromUserID":"$a","toUserID":"$b","handleMsg":"ok","flag":1}""")
    }

    /** [from] says [text] to [to] from another client, over the IM server's websocket. */
    private fun says(from: String, token: String, to: String, text: String) {
        val socket = http.newWebSocket(Request.Builder().url(im.wsUrl + "?sendID=$from&token=$token").build(), object : WebSocketListener() {})
        val data = IMProto.MessageData.newBuilder().setClientMsgID("m-$from-$text").setSendID(from).setRecvID(to)
            .setMsgFrom(100).setContentType(101).setSessionType(1).setContent(text).setCreateTime(System.currentTimeMillis()).build()
        socket.send(IMProto.WSReq.newBuilder().setReqIdentifier(1003).setSendID(from).setToken(token)
            .setData(data.toByteString()).build().toByteArray().toByteString())
        settle { im.inbox(to).any { it.content.toStringUtf8() == text } }
        socket.close(1000, null)
    }

    /** Lays [list] out on a phone's screen, so its rows are views. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /** The texts of the views of [id] in [list]'s rows, top to bottom. */
    private fun shownTexts(list: RecyclerView, vararg id: Int): List<String> = (0 until laidOut(list).childCount)
        .flatMap { row -> id.toList().mapNotNull { list.getChildAt(row).findViewById<TextView>(it)?.takeIf { v -> v.isShown }?.text?.toString() } }

    /**
     * Ann has a message from [friend] ([token]); the chat list is open and a tap on the friend's row opens the chat
     * with [friend].
     */
    private fun chatOpenedFromTheList(friend: String, token: String, said: String): Pair<IMActivity, View> {
        friends("10001", friend)
        signIn()
        settle { IMManager.getInstance().isLoggedIn() && ImSdk.getFriendByUserId(friend) != null }
        says(friend, token, "10001", said)
        // both kept (the accepting greeting and [said]): the chat shows what is stored when it opens
        settle { ImSdk.dbManager?.conversationDao()?.getSingleConversationByUserId(friend)?.unreadCount == 2 }
        val activity = openIm("/my_chat_list", null)
        val rows = activity.page<IMChatListFragment>().findViewById<RecyclerView>(R.id.rvChatList)
        val list = (activity.supportFragmentManager.fragments.last { it is IMChatListFragment } as IMChatListFragment).chatListAdapter
        fun row() = list.getList().indexOfFirst { (it as ConversationInfo).userID == friend }
        settle { row() >= 0 && laidOut(rows).findViewHolderForAdapterPosition(row()) != null }
        rows.findViewHolderForAdapterPosition(row())!!.itemView.performClick()
        return activity to activity.page<IMChatFragment>()
    }

    /** The friend applications the SDK keeps. */
    private fun applications(): List<FriendApplicationInfo> {
        var list: List<FriendApplicationInfo> = emptyList()
        ImSdk.getFriendApplicationList(object : OnBase<List<FriendApplicationInfo>> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: List<FriendApplicationInfo>) { list = data }
        })
        return list
    }

    /** Opens the IM screen with the extras its route takes. */
    private fun openIm(type: String, data: User?): IMActivity = Robolectric.buildActivity(IMActivity::class.java,
        Intent(app, IMActivity::class.java).putExtra("im_type", type).putExtra("im_data", data)).setup().get()

    @Test
    fun theMainScreenLogsIntoImAndAFriendRequestArrives() {
        AppContext.appDataSource().saveUser(User(id = "10001", nick = "Ann", token = "ta", mid = 10001))
        IMClient.getInstance().initSDK(app, im.httpUrl, im.wsUrl)
        AppTestServer.launch(MainActivity::class.java)
        settle { im.isOnline("10001") && IMManager.getInstance().isLoggedIn() }
        assertTrue(IMManager.getInstance().isLoggedIn())

        bob("/friend/add_friend", """{"fromUserID":"10002","toUserID":"10001","reqMsg":"hi Ann"}""")
        settle { applications().any { it.fromUserID == "10002" } }
        assertEquals("hi Ann", applications().single { it.fromUserID == "10002" }.reqMsg)
    }

    @Test
    fun aFriendsCardOpensTheChatWithThem() {
        friends("10001", "10003")
        signIn()
        val activity = openIm("/view_card", User(id = "10003", nick = "Cat"))
        settle { IMManager.getInstance().isLoggedIn() && ImSdk.getFriendByUserId("10003") != null }

        activity.page<IMFriendCardFragment>().findViewById<View>(R.id.containerSendMsg).performClick()
        assertEquals("Cat", activity.page<IMChatFragment>().findViewById<AppNavigationBar>(R.id.NbChat).titleTv.text.toString())
    }

    @Test
    fun theFriendListShowsFriendsSortedByLetterAndOthersLast() {
        friends("10006", "10008")
        friends("10006", "10010")
        friends("10006", "10009")
        signIn("10006", "Fay", "tf")
        settle { listOf("10008", "10009", "10010").all { ImSdk.getFriendByUserId(it) != null } }

        val page = openIm("/my_friend_list", null).page<IMFriendListFragment>()
        val rows = page.findViewById<RecyclerView>(R.id.rvFriendList)
        settle { shownTexts(rows, R.id.tvIMFriendListName).size == 3 }
        assertEquals(listOf("白云", "Zoe", "8号"), shownTexts(rows, R.id.tvIMFriendListName))
        assertEquals(listOf("B", "Z", "#"), page.findViewById<SideBar>(R.id.sideBarRight).letters.toList())
    }

    @Test
    fun aChatOpenedFromTheListSendsAndShowsATextButNoEmptyOne() {
        val (_, chat) = chatOpenedFromTheList("10007", "tg", "hi Ann")
        val messages = chat.findViewById<RecyclerView>(R.id.rvChat)
        settle { "hi Ann" in shownTexts(messages, R.id.tvReceiveTextMsg) }

        chat.findViewById<EditText>(R.id.etInputMsg).setText("   ")
        chat.findViewById<View>(R.id.btnSend).performClick()
        chat.findViewById<EditText>(R.id.etInputMsg).setText("hello Gus")
        chat.findViewById<View>(R.id.btnSend).performClick()

        fun texts() = im.inbox("10007").filter { it.sendID == "10001" && it.contentType == 101 }.map { it.content.toStringUtf8() }
        settle { "hello Gus" in texts() }
        assertEquals(listOf("hello Gus"), texts())
        // the greeting of Gus's accepted friend request, his message and Ann's answer
        assertEquals(listOf("hi", "hi Ann", "hello Gus"), shownTexts(messages, R.id.tvReceiveTextMsg, R.id.tvSendTextMsg))

        says("10007", "tg", "10001", "bye Ann")
        settle { shownTexts(messages, R.id.tvReceiveTextMsg, R.id.tvSendTextMsg).lastOrNull() == "bye Ann" }
        assertEquals("bye Ann", shownTexts(messages, R.id.tvReceiveTextMsg, R.id.tvSendTextMsg).last())
    }

    @Test
    fun aConversationIsPinnedAndItsHistoryCleared() {
        val (activity, chat) = chatOpenedFromTheList("10011", "th", "see you")
        val settings = chat.findViewById<AppNavigationBar>(R.id.NbChat).rightTextView
        settle { settings.isShown }
        settings.performClick()
        val page = activity.page<IMChatSetFragment>()

        page.findViewById<View>(R.id.chatSetMsgTopOnOff).performClick()
        fun pinned() = JsonParser.parseString(bob("/conversation/get_all_conversation_message_opt", """{"fromUserID":"10001"}"""))
            .asJsonObject["data"].asJsonObject["Items"].asJsonArray.map { it.asJsonObject }.any { it["pinOpt"].asInt == 1 }
        settle { pinned() && ImSdk.dbManager!!.conversationDao().getSingleConversationByUserId("10011")!!.isPinned }
        assertTrue(pinned())

        page.findViewById<View>(R.id.containerClearChatMsg).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.app.base.R.id.tvPositive).performClick()
        settle { ImSdk.dbManager!!.messageDao().loadMessagesByUserId("10011").isEmpty() }
        assertEquals(emptyList<Any>(), ImSdk.dbManager!!.messageDao().loadMessagesByUserId("10011"))
    }

    @Test
    fun aChatPinnedByTheUserIsNotPinnedForTheFriend() {
        val (activity, chat) = chatOpenedFromTheList("10013", "tk", "pin me")
        val settings = chat.findViewById<AppNavigationBar>(R.id.NbChat).rightTextView
        settle { settings.isShown }
        settings.performClick()

        activity.page<IMChatSetFragment>().findViewById<View>(R.id.chatSetMsgTopOnOff).performClick()
        fun kimsPins() = JsonParser.parseString(bob("/conversation/get_all_conversation_message_opt", """{"fromUserID":"10013"}"""))
            .asJsonObject["data"].asJsonObject["Items"].asJsonArray.count { it.asJsonObject["pinOpt"].asInt == 1 }
        settle { ImSdk.dbManager!!.conversationDao().getSingleConversationByUserId("10013")!!.isPinned }
        // a second request after Ann's pin would land within the next seconds
        settle { kimsPins() > 0 }
        assertEquals(0, kimsPins())
    }

    @Test
    fun aStrangersCardSendsAFriendRequestWithTheDefaultGreeting() {
        signIn()
        val activity = openIm("/view_card", User(id = "10004", nick = "Dan"))
        settle { IMManager.getInstance().isLoggedIn() }
        val card = activity.page<IMFriendCardFragment>()
        settle { card.findViewById<View>(R.id.containerAddFriend).visibility == View.VISIBLE }
        card.findViewById<View>(R.id.containerAddFriend).performClick()
        val request = activity.page<IMAddFriendFragment>()
        request.findViewById<EditText>(R.id.etSendContent).setText("")
        request.findViewById<View>(R.id.btnSend).performClick()

        fun requests() = JsonParser.parseString(bob("/friend/get_friend_apply_list", """{"fromUserID":"10004"}"""))
            .asJsonObject["data"].asJsonObject["Items"].asJsonArray.map { it.asJsonObject }
        settle { requests().any { it["fromUserID"].asString == "10001" } }
        assertEquals("请求添加你为好友", requests().single { it["fromUserID"].asString == "10001" }["reqMsg"].asString)
    }

    @Test
    fun aFriendRequestIsAcceptedFromTheFriendListsCardAndBackLeaves() {
        bob("/friend/add_friend", """{"fromUserID":"10005","toUserID":"10001","reqMsg":"hi, Eve here"}""")
        signIn()
        settle { applications().any { it.fromUserID == "10005" } }
        val activity = openIm("/my_friend_list", null)
        val card = activity.page<IMFriendListFragment>().findViewById<View>(R.id.cardTopNewFriendNotification)
        settle { card.findViewById<TextView>(R.id.tvIMNewFriendAcceptMsg).text.toString() == "hi, Eve here" }
        assertEquals("Eve", card.findViewById<TextView>(R.id.tvIMNewFriendName).text.toString())
        card.performClick()
        val rows = activity.page<IMFriendApplicationListFragment>().findViewById<RecyclerView>(R.id.rvApplicationList)
        val list = (activity.supportFragmentManager.fragments.last { it is IMFriendApplicationListFragment } as IMFriendApplicationListFragment)
            .applicationListAdapter
        fun evesRow() = list.getList().indexOfFirst { it is FriendApplicationInfo && it.fromUserID == "10005" }
        settle { evesRow() >= 0 && laidOut(rows).findViewHolderForAdapterPosition(evesRow()) != null }
        rows.findViewHolderForAdapterPosition(evesRow())!!.itemView.performClick()
        activity.page<IMAcceptFriendApplicationFragment>().findViewById<View>(R.id.containerAccept).performClick()

        fun evesFriends() = JsonParser.parseString(bob("/friend/get_friend_list", """{"fromUserID":"10005"}"""))
            .asJsonObject["data"].asJsonObject["Items"].toString()
        settle { "10001" in evesFriends() && ImSdk.getFriendByUserId("10005") != null }
        assertTrue("10001" in evesFriends())
        // the accepted friend's card; back closes it and the accept page under it (the page read the card's event as a String)
        activity.page<IMFriendCardFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPushOfTheChatsFirstMessageOpensTheChatWithIt() {
        friends("10001", "10012")
        signIn()
        settle { IMManager.getInstance().isLoggedIn() && ImSdk.getFriendByUserId("10012") != null }
        says("10012", "ti", "10001", "are you there")
        settle { ImSdk.dbManager?.messageDao()?.loadMessagesByUserId("10012")?.size == 2 }
        // the push names the accepting greeting, the chat's first message
        val first = ImSdk.dbManager!!.messageDao().loadMessagesByUserId("10012").minByOrNull { it.createTime }!!
        val main = AppTestServer.launch(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("action_key", 23).putExtra("user_id", "10012").putExtra("user_name", "Ivy").putExtra("user_hurl", "")
            .putExtra("im_push_chat_data_key", IMPushData(fromUid = "10012", toUid = "10001", clientMsgID = first.clientMsgID)))
        val messages = main.page<IMChatFragment>().findViewById<RecyclerView>(R.id.rvChat)
        settle { shownTexts(messages, R.id.tvReceiveTextMsg).size == 2 }
        assertEquals(listOf("hi", "are you there"), shownTexts(messages, R.id.tvReceiveTextMsg))
    }
}
