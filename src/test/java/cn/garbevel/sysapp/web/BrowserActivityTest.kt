package cn.garbevel.sysapp.web

import android.view.View
import android.webkit.WebView
import cn.garbevel.syyapp.ArchAppContext
import com.app.base.AppContext
import com.app.base.R
import com.app.base.data.models.User
import com.talmevo.jsbridge.JsBridge
import com.talmevo.jsbridge.utils.WebViewTitleBar
import io.im.android.sdk.ShadowMMKV
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class BrowserActivityTest {

    @Before
    fun pointAtThisMachine() {
        System.setProperty("app_base_web_url", "http://localhost:8080/h5/")
    }

    @After
    fun clear() {
        System.clearProperty("app_base_web_url")
    }

    /** Opens the browser as the app does: through its route, with the route's extras. */
    private fun openBrowser(url: String, showHeader: Boolean = true): BrowserActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContext.appRouter().build("/app_browser/browser").withString("url_key", url).withBoolean("show_header", showHeader)
            .navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    private fun BrowserActivity.webView() = findViewById<WebView>(R.id.web_view)

    @Test
    fun aRelativeLinkOpensUnderTheWebUrlAndThePageGetsTheSignedInUserThroughTheBridge() {
        AppContext.appDataSource().saveUser(User(id = "u10001", mid = 10001, nick = "Ann", token = "t10001"))
        val browser = openBrowser("tia/syy/post/5")
        val webView = browser.webView()
        assertEquals("http://localhost:8080/h5/tia/syy/post/5", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.web_title_bar).visibility)

        // The page's script calls the bridge object the page installed; the page's queue is then fetched.
        val bridge = shadowOf(webView).getJavascriptInterface("android_xng") as JsBridge
        bridge.handler("jsBridge_xng", "{}", null)
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("_fetchQueue()"))
        val queue = """[{"handlerName":"bus_getAuthInfo","data":{},"callbackID":"cb_1"},""" +
            """{"handlerName":"public_showMessage","data":{"showMessage":"Saved"}}]"""
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(queue))
        ShadowLooper.idleMainLooper()

        // The answer to the page's call carries who is signed in.
        val script = shadowOf(webView).lastEvaluatedJavascript
        val answer = JSONObject(script.substringAfter("_handleMessageFromNative('").substringBeforeLast("');")
            .replace("\\'", "'").replace("\\\\", "\\"))
        assertEquals("cb_1", answer.getString("responseID"))
        val auth = answer.getJSONObject("responseData")
        assertEquals("1", auth.getString("isLogin"))
        assertEquals("t10001", auth.getString("token"))
        assertEquals("10001", auth.getString("mid"))
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePageSetsTheTitleOpensALinkInANewBrowserPageAndClosesItself() {
        val browser = openBrowser("tia/syy/post/5")
        val webView = browser.webView()
        val bridge = shadowOf(webView).getJavascriptInterface("android_xng") as JsBridge
        fun call(message: String) {
            bridge.handler("jsBridge_xng", "{}", null)
            ShadowLooper.idleMainLooper()
            shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("[$message]"))
            ShadowLooper.idleMainLooper()
        }
        call("""{"handlerName":"public_title","data":{"title":"Trip notes"}}""")
        val titleBar = browser.findViewById<WebViewTitleBar>(R.id.web_title_bar)
        assertEquals("Trip notes", titleBar.titleView.text.toString())

        call("""{"handlerName":"public_openWebView","data":{"url":"http://localhost:8080/h5/tia/syy/post/6"}}""")
        val next = shadowOf(browser).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        assertEquals("http://localhost:8080/h5/tia/syy/post/6", next.getStringExtra("url_key"))
        assertFalse(browser.isFinishing)

        call("""{"handlerName":"public_close","data":{}}""")
        assertTrue(browser.isFinishing)
    }

    @Test
    fun anAbsolutePathKeepsTheWebHostAndTheHeaderCanBeHidden() {
        val browser = openBrowser("/agreement/privacy", showHeader = false)
        assertEquals("http://localhost:8080/agreement/privacy", shadowOf(browser.webView()).lastLoadedUrl)
        assertEquals(View.GONE, browser.findViewById<View>(R.id.web_title_bar).visibility)
    }
}
