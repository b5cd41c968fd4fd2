package cn.lanvabex.lib.collect

import cn.garbevel.syyapp.ArchAppContext
import com.app.base.AppContext
import io.im.android.sdk.ShadowMMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppTest
import testing.AppTestServer.loginAs
import timber.log.Timber

/** The analytics events' user (J60): a signed-in user's events carry the user's id, after logout 0. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class AnalyticsCollectorTest : AppTest() {
    private val lines = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "analytics") lines += message
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun eventsCarryTheSignedInUsersIdAndZeroAfterLogout() {
        Timber.plant(tree)
        // the app's repository keeps the server's login answer (AppRepository.saveUser)
        loginAs(10002)
        AnalyticsCollector.onEvent("click", mapOf("name" to "avatar"))
        AppContext.appDataSource().logout(false).blockingAwait()
        AnalyticsCollector.onEvent("click", mapOf("name" to "avatar"))

        assertEquals(listOf("uid=10002", "uid=0"), lines.map { Regex("uid=\\S*").find(it)!!.value })
    }
}
