package cn.garbevel.syyapp.publish

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import amapsearch.AMapSearchServer
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.publish.common.LocationItem
import cn.garbevel.syyapp.publish.event.PublishEventBus
import cn.garbevel.syyapp.publish.presentation.location.LocationSearchFragment
import com.app.base.AppContext
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.User
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.im.android.sdk.ShadowMMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.AppServer
import java.time.Duration

/**
 * J36's location: the mixed publish page's location row opens the location search, which asks the AMap search SDK
 * for nearby places and, for a typed keyword, input tips; the SDK reaches the stand-in AMap web service
 * (stubs/amap-search-server) as the JVM's proxy. The picked place becomes the post's location.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class LocationSearchTest {

    companion object {
        private lateinit var server: AppServer
        private lateinit var amap: AMapSearchServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            server = AppServer.start(0, "--user", "10001:Ann")
            amap = AMapSearchServer.start(listOf(
                AMapSearchServer.Place("湖滨公园", "湖滨路1号", "上城区", 120.1620, 30.2590),
                AMapSearchServer.Place("西湖文化广场", "中山北路2号", "拱墅区", 120.1650, 30.2770),
                AMapSearchServer.Place("朝阳公园", "朝阳公园南路1号", "朝阳区", 116.4800, 39.9400)
            ))
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            server.stop()
            amap.stop()
        }
    }

    /** The settings this test sets, with their values before it. */
    private val settings = listOf("api_base_url", "amap_location", "https.proxyHost", "https.proxyPort",
        "http.proxyHost", "http.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
        .associateWith { System.getProperty(it) }

    private var page: ActivityController<PublishMixActivity>? = null

    @Before
    fun setUp() {
        System.setProperty("api_base_url", server.baseUrl())
        System.setProperty("amap_location", "30.2741,120.1551")
        for (scheme in listOf("https", "http")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", amap.port().toString())
        }
        System.setProperty("javax.net.ssl.trustStore", amap.trustStore())
        System.setProperty("javax.net.ssl.trustStorePassword", amap.trustStorePassword())
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val request = Request.Builder().url(server.baseUrl() + "shutterbugs/v1/user/auth/simlogin")
            .post("""{"MId":10001}""".toRequestBody("application/json".toMediaType())).build()
        val login = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        AppContext.get().appDataSource.get().saveUser(Gson().fromJson(login["Data"], User::class.java))
    }

    @After
    fun tearDown() {
        page?.let {
            // the picked location stays on the bus for the next page that observes it: dropped with this page
            PublishEventBus.bindLifecycle(LocationItem::class.java.name, it.get())
            it.pause().stop().destroy()
        }
        settings.forEach { (name, value) -> if (value == null) System.clearProperty(name) else System.setProperty(name, value) }
    }

    /** The mixed publish page, location allowed, once its header is bound (the user's card shows her name; the location row is the card's). */
    private fun openPublishPage(): PublishMixActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishMixActivity::class.java).putExtra("tag_key", PublishPostTag())
        page = Robolectric.buildActivity(PublishMixActivity::class.java, intent).setup()
        val activity = page!!.get()
        waitFor("the user's card") { activity.findViewById<TextView>(R.id.tvPublishUserNick)?.text?.toString() == "Ann" }
        return activity
    }

    /** Runs the main thread (its clock too) until [condition] holds; the servers answer on other threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; the AMap stand-in got ${amap.requests()}")
    }

    @Test
    fun aPlaceFoundByKeywordOnTheLocalServerBecomesThePostsLocation() {
        val activity = openPublishPage()
        activity.findViewById<TextView>(R.id.tvPlublishLocation).performClick()
        waitFor("the location search") { activity.supportFragmentManager.fragments.any { it is LocationSearchFragment } }
        val search = activity.supportFragmentManager.fragments.filterIsInstance<LocationSearchFragment>().single().requireView()
        val list = search.findViewById<RecyclerView>(R.id.publishRvLocations)
        fun rows() = (0 until (list.adapter?.itemCount ?: 0)).map { i ->
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { row ->
                row.findViewById<TextView>(R.id.publishTvCategory).text.ifEmpty { row.findViewById<TextView>(R.id.publishTvLocation).text }
            }?.toString()
        }

        // without a keyword: the places around this machine's fix, nearest first (Beijing's park is too far)
        waitFor("the nearby places") { rows() == listOf("附近地点", "西湖文化广场", "湖滨公园") }

        // a keyword typed: the server's places named so, wherever they are
        search.findViewById<EditText>(R.id.publishEtSearchLocation).setText("公园")
        waitFor("the places named 公园") { rows() == listOf("湖滨公园", "朝阳公园") }
        assertTrue(amap.requests().toString(), amap.requests().contains("/v3/assistant/inputtips keywords=公园"))

        // the picked place closes the search and shows as the post's location
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the picked location") { activity.findViewById<TextView>(R.id.tvPlublishLocation).text.toString() == "朝阳公园" }
        assertTrue(activity.supportFragmentManager.fragments.none { it is LocationSearchFragment })
    }

    @Test
    fun theSearchOpenedAgainAfterAKeywordWithNoMatchListsTheNearbyPlaces() {
        val activity = openPublishPage()
        fun openSearch(): android.view.View {
            activity.findViewById<TextView>(R.id.tvPlublishLocation).performClick()
            waitFor("the location search") { activity.supportFragmentManager.fragments.any { it is LocationSearchFragment && it.view != null } }
            return activity.supportFragmentManager.fragments.filterIsInstance<LocationSearchFragment>().single().requireView()
        }
        fun android.view.View.places() = findViewById<RecyclerView>(R.id.publishRvLocations).let { list ->
            (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.publishTvCategory)?.text?.toString() }
        }
        val first = openSearch()
        first.findViewById<EditText>(R.id.publishEtSearchLocation).setText("无此地")
        waitFor("no place named 无此地") { amap.requests().contains("/v3/assistant/inputtips keywords=无此地") && first.places().isEmpty() }

        // back, then the location row again: the nearby places (the AMap SDK may answer them from its own cache)
        activity.onBackPressed()
        waitFor("the search closed") { activity.supportFragmentManager.fragments.none { it is LocationSearchFragment } }
        val second = openSearch()
        waitFor("the nearby places again") { second.places().size == 3 && second.places()[0] == "附近地点" }
    }
}
