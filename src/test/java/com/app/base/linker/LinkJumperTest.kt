package com.app.base.linker

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragment
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import com.app.base.UmengClickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.im.android.sdk.ShadowMMKV
import org.robolectric.annotation.Config
import testing.AppTest
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.server
import testing.AppTestServer.settle

/** Links from outside the app (a tapped push, a WeChat link) open the main screen on the page they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class LinkJumperTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun nextScreen(): Intent {
        var next: Intent? = null
        val end = System.currentTimeMillis() + 5_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
            if (next == null) Thread.sleep(20)
        }
        assertEquals("cn.garbevel.syyapp.main.MainActivity", next!!.component?.className)
        return next
    }

    @Test
    fun aPushTappedInTheMakersChannelOpensItsCommentPage() {
        val body = """{"extra":{"custom_info":{"type":"push","data":{"page":"comment","groupId":"g1","postId":"p9"}}}}"""
        val intent = Intent(app, UmengClickActivity::class.java).putExtra("body", body)
        val page = Robolectric.buildActivity(UmengClickActivity::class.java, intent).create().get()
        assertTrue(page.isFinishing)

        val main = nextScreen()
        assertEquals(4, main.getIntExtra("action_key", 0))
        assertEquals("g1", main.getStringExtra("group_id_key"))
        assertEquals("p9", main.getStringExtra("group_pid_key"))
    }

    @Test
    fun aWeChatLinkOpensThePostItNamesWithItsSource() {
        val link = "https://app.example/share?appPage=feedDetail&pid=42&platform=wx"
        handExtraInfo(null, link)
        val main = nextScreen()
        assertEquals(12, main.getIntExtra("action_key", 0))
        assertEquals("42", main.getStringExtra("group_pid_key"))
        assertEquals(link, main.getStringExtra("source_url"))
        assertEquals("wx", main.getStringExtra("platform"))
    }

    @Test
    fun aWeChatLinkToAChatWithAPhotoNotInBase64StillOpensTheChat() {
        handExtraInfo(null, "https://app.example/share?appPage=imConversation&userId=10002&userName=Bob&hurl=https://img.example/ab1.jpg")
        val main = nextScreen()
        assertEquals(23, main.getIntExtra("action_key", 0))
        assertEquals("10002", main.getStringExtra("user_id"))
        assertEquals("", main.getStringExtra("user_hurl"))
    }

    @Test
    fun aWeChatLinkToAGroupOpensItsHome() {
        val groupId = groupOf(loginAs(10001), "Hikers")
        handExtraInfo(null, "https://app.example/share?page=home&gid=$groupId")
        val main = AppTestServer.launch(MainActivity::class.java, nextScreen())
        settle { main.supportFragmentManager.fragments.any { it is GroupHomeFragment && it.groupTag?.groupId == groupId && it.view != null } }
    }

    @Test
    fun aWeChatLinkToAnActivityOpensItsPage() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Walkers")
        val activityId = call("group/v2/activity/add", """{"GroupId":"$groupId","Title":"Spring walk","StartTime":0}""", ann.token)["Info"]
            .asJsonObject["ActivityId"].asString
        handExtraInfo(null, "https://app.example/share?page=activity&gid=$groupId&aid=$activityId")
        val main = AppTestServer.launch(MainActivity::class.java, nextScreen())
        fun page() = main.supportFragmentManager.fragments.lastOrNull { it is ActivitiesDetailFragment }?.view?.findViewById<WebView>(R.id.activities_webview)
        settle(seen = { page()?.let { shadowOf(it).lastLoadedUrl } }) {
            page()?.let { shadowOf(it).lastLoadedUrl } == server.webUrl() + "tia/syy/app_detail/$activityId"
        }
    }
}
