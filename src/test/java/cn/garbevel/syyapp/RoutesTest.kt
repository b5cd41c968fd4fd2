package cn.garbevel.syyapp

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import cn.garbevel.sysapp.gallery.data.GalleryInfo
import testing.AppTestServer
import cn.garbevel.syyapp.main.MainActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.data.api.MixMedia
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.AtGroupUserBundle
import com.app.base.router.AppRouterImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import testing.AppTest

/**
 * Every route of the app, opened through ARouter as the callers open it (with the extras they hand on), shows its
 * screen: an activity reaches its resumed state without closing, a fragment resumes inside the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class RoutesTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = AppTestServer.server

    /** What the callers of the routes that need extras hand on. */
    private fun extras(path: String) = Bundle().apply {
        when (path) {
            "/app_browser/browser" -> putString("url", server.webUrl() + "app_guide/index.html")
            "/tpl/player", "/app_player/player", "/app_player/edit" -> {
                putString("video_url", server.baseUrl() + "v.mp4")
                putString("thumb_url", server.baseUrl() + "v.png")
            }
            "/base/gallery" -> putParcelable("key_for_builder",
                GalleryInfo(position = 0, mixMedias = mutableListOf(MixMedia(id = "1", image = server.baseUrl() + "a.png"))))
            "/app_main/at_group_user" -> putParcelable("fragment_bundle_data",
                AtGroupUserBundle("1", "10001", "Ann's group", RoleEnum.OWNER, false))
        }
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun everyRouteOpensItsScreen() {
        AppTestServer.loginAs(10001)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val host = AppTestServer.launch(MainActivity::class.java)
        val failed = AppRouterImpl.ROUTES.mapNotNull { (path, target) ->
            runCatching {
                when (val opened = ARouter.getInstance().build(path).with(extras(path)).navigation(app)) {
                    is Fragment -> {
                        host.supportFragmentManager.beginTransaction().add(android.R.id.content, opened, path).commitNow()
                        check(opened.javaClass.name == target && opened.isResumed && opened.view != null) { "not shown" }
                        idle()
                    }
                    else -> {
                        val intent = shadowOf(app).nextStartedActivity ?: error("nothing started")
                        check(intent.component?.className == target) { "started ${intent.component?.className}" }
                        @Suppress("UNCHECKED_CAST")
                        val controller = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup()
                        idle()
                        val activity = controller.get()
                        check(!activity.isFinishing) { "closed at once" }
                        val state = (activity as? FragmentActivity)?.lifecycle?.currentState
                        check(state?.isAtLeast(Lifecycle.State.RESUMED) != false) { "not resumed" }
                        controller.pause().stop().destroy()
                    }
                }
            }.exceptionOrNull()?.let { "$path: $it" }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
