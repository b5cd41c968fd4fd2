package com.app.base.linker

import android.content.Intent
import android.os.Looper
import cn.garbevel.syyapp.ArchAppContext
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

/** Links from outside the app (a tapped push, a WeChat link) open the main screen on the page they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class LinkJumperTest {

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
}
