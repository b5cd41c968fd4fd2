package cn.garbevel.syyapp

import android.content.Intent
import cn.garbevel.syyapp.account.AccountActivity
import testing.AppTestServer
import cn.garbevel.syyapp.launcher.AppLauncherActivity
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import com.app.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest

/**
 * The start, as the host runs it: Robolectric creates the real Application (ArchAppContext) and the launcher, with the
 * app's server settings pointed at the local replacement server (AppTestServer's). Run alone, it prints the screens it
 * reaches: `mvn -B -o test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class AppStartTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher with the agreement accepted, as a second start does; returns the screen it opens. */
    private fun launch(): Intent {
        AppContext.getStorageManager().stableStorage().putBoolean("is_read_argement_v2", true)
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        var next: Intent? = null
        AppTestServer.settle { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!.also { println("start: reached ${it.component?.className}") }
    }

    @Test
    fun loggedOutStartReachesTheAccountScreen() {
        assertEquals(AccountActivity::class.java.name, launch().component?.className)
    }

    @Test
    fun loggedInStartReachesTheFeedTab() {
        AppTestServer.loginAs(10001)
        val intent = launch()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = AppTestServer.launch(MainActivity::class.java, intent)
        AppTestServer.settle { main.mainFragment.childFragmentManager.fragments.any { it is FeedFragment && it.isVisible } }
        val tab = main.mainFragment.childFragmentManager.fragments.single { it.isVisible }
        println("start: main screen shows ${tab.javaClass.simpleName}")
        assertTrue(tab is FeedFragment)
    }
}
