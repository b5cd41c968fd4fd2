package cn.garbevel.syyapp.main.presentation.feed

import android.webkit.WebView
import cn.garbevel.syyapp.ArchAppContext
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.settle
import cn.garbevel.syyapp.main.MainActivity
import com.talmevo.jsbridge.JsBridge
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import io.im.android.sdk.ShadowMMKV
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** Joining a group from its invitation page (J25): the H5 page joins, then hands the app the group through the bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class InviteWebFragmentTest : AppTest() {

    @Test
    fun bobJoinsAnnsGroupFromTheInvitationPage() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Skaters")
        val bob = loginAs(10002)
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.showInviteWeb(24, groupId, ann.id)
        settle { main.supportFragmentManager.fragments.any { it is InviteWebFragment && it.view != null } }
        val web = main.supportFragmentManager.fragments.last { it is InviteWebFragment }.requireView()
            .findViewById<WebView>(cn.garbevel.syyapp.home.R.id.activities_webview)!!
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith(AppTestServer.server.webUrl() + "app_invitation/$groupId?"))

        // Bob taps the page's join button: the page posts its form, and its answer's script calls the bridge's
        // callHandler, which queues the message and asks the app to fetch the queue.
        val page = OkHttpClient().newCall(Request.Builder().url(url).post(FormBody.Builder().add("Token", bob.token).build()).build())
            .execute().use { it.body!!.string() }
        assertTrue(page, page.contains("callHandler('bus_jumpGroupHome',{data:{groupId:'$groupId'}})"))
        val message = """{"handlerName":"bus_jumpGroupHome","data":{"data":{"groupId":"$groupId"}}}"""
        val bridge = shadowOf(web).getJavascriptInterface("android_xng") as JsBridge
        bridge.handler("jsBridge_xng", "{}", null)
        settle { shadowOf(web).lastEvaluatedJavascript?.contains("_fetchQueue()") == true }
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("[$message]"))
        settle { ShadowToast.getTextOfLatestToast() == "加入成功" }

        assertEquals("加入成功", ShadowToast.getTextOfLatestToast())
        assertTrue(call("group/v1/group/isMember", """{"GroupId":"$groupId"}""", bob.token)["Result"].asBoolean)
    }

    @Test
    fun withoutJoiningThePageTellsTheApplicationWaitsForTheOwner() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Divers")
        loginAs(10002)
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.showInviteWeb(24, groupId, ann.id)
        settle { main.supportFragmentManager.fragments.any { it is InviteWebFragment && it.view != null } }
        val web = main.supportFragmentManager.fragments.last { it is InviteWebFragment }.requireView()
            .findViewById<WebView>(cn.garbevel.syyapp.home.R.id.activities_webview)!!
        val bridge = shadowOf(web).getJavascriptInterface("android_xng") as JsBridge
        bridge.handler("jsBridge_xng", "{}", null)
        settle { shadowOf(web).lastEvaluatedJavascript?.contains("_fetchQueue()") == true }
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(
            JSONObject.quote("""[{"handlerName":"bus_jumpGroupHome","data":{"data":{"groupId":"$groupId"}}}]"""))
        settle { ShadowToast.getTextOfLatestToast() == "申请已发送，请等待群主审核" }
        assertEquals("申请已发送，请等待群主审核", ShadowToast.getTextOfLatestToast())
    }
}
