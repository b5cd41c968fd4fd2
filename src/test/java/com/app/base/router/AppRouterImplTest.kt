package com.app.base.router

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRouterImplTest {

    class PlayerPage : Activity()
    class AtMembersPage : Fragment()

    private val router = AppRouterImpl(
        mapOf(
            "/app_player/player" to PlayerPage::class.java.name,
            "/app_main/at_group_user" to AtMembersPage::class.java.name,
            "/app_main/main" to "cn.example.NotInTheProgram"
        )
    )

    @Test
    fun aPathResolvesToItsClassAndStartsItWithTheExtras() {
        assertEquals(PlayerPage::class.java, router.resolve("/app_player/player"))
        val app = RuntimeEnvironment.getApplication()
        router.build("/app_player/player").withString("video_url", "http://localhost/v.mp4").withInt("page_key", 2)
            .navigation(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlayerPage::class.java.name, started.component?.className)
        assertEquals("http://localhost/v.mp4", started.getStringExtra("video_url"))
        assertEquals(2, started.getIntExtra("page_key", 0))
    }

    @Test
    fun aFragmentPathGivesANewFragmentWithTheExtrasAsArguments() {
        val fragment = router.route("/app_main/at_group_user").withString("group_id", "g1").navigation()
        assertTrue(fragment is AtMembersPage)
        assertEquals("g1", (fragment as Fragment).requireArguments().getString("group_id"))
    }

    @Test
    fun unknownPathsAndAbsentClassesNavigateNowhere() {
        assertNull(router.resolve("/nowhere"))
        assertNull(router.resolve("/app_main/main"))
        assertNull(router.build("/app_main/main").navigation())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
