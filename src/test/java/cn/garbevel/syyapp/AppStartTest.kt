package cn.garbevel.syyapp

import android.content.Intent
import android.os.Looper
import cn.garbevel.syyapp.account.AccountActivity
import cn.garbevel.syyapp.launcher.AppLauncherActivity
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import com.app.base.AppContext
import com.app.base.data.models.User
import org.junit.After
import org.junit.AfterClass
import io.im.android.sdk.IMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer

/**
 * The start, as the host runs it: Robolectric creates the real Application (ArchAppContext) and the launcher, with the
 * app's server settings pointed at the local replacement server. Run alone, it prints the screens it reaches:
 * `mvn -B -o test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class AppStartTest {

    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer.start(0, "--user", "10001:Ann")
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("app_base_web_url", server.webUrl())
            System.setProperty("app_base_upload_url", server.baseUrl() + "upload/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The main screen signs in to IM; the IM client is one per process, and later test classes start it afresh. */
    @After
    fun signOutOfIm() = IMClient.instance.logout(null)

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the launcher with the agreement accepted, as a second start does; returns the screen it opens. */
    private fun launch(): Intent {
        AppContext.getStorageManager().stableStorage().putBoolean("is_read_argement_v2", true)
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        var next: Intent? = null
        settle { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!.also { println("start: reached ${it.component?.className}") }
    }

    @Test
    fun loggedOutStartReachesTheAccountScreen() {
        assertEquals(AccountActivity::class.java.name, launch().component?.className)
    }

    @Test
    fun loggedInStartReachesTheFeedTab() {
        AppContext.appDataSource().saveUser(User(id = "u10001", mid = 10001, nick = "Ann", token = "t10001"))
        val intent = launch()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { main.mainFragment.childFragmentManager.fragments.any { it is FeedFragment && it.isVisible } }
        val tab = main.mainFragment.childFragmentManager.fragments.single { it.isVisible }
        println("start: main screen shows ${tab.javaClass.simpleName}")
        assertTrue(tab is FeedFragment)
    }
}
