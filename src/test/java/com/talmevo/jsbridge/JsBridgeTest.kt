package com.talmevo.jsbridge

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talmevo.jsbridge.bean.BusinessCustomBean
import com.talmevo.jsbridge.bean.H5AuthResult
import com.talmevo.jsbridge.bean.ShareBean
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsBridgeTest {
    private val scripts = ArrayList<String>()
    private val handled = ArrayList<Int>()
    private var title: String? = null
    private var pageType: String? = null

    /** The page hosting the bridge: records what the bridge asks of it. */
    private val page = object : BridgeHost, WebViewTitleBar.TitleBarListener {
        override fun openPhotoPicker(type: String?, callbackID: String?, compressThreshold: Int) {}
        override fun setBounce(enable: Boolean) {}
        override fun openLink(open: Boolean, url: String?) {}
        override fun goBack() {}
        override fun setCustomFunction(funcCommon: BusinessCustomBean?) {}
        override fun uploadPhoto(img: String?, imgName: String?, callbackID: String?) {}
        override fun setProgress(visible: Int, progress: Int) {}
        override fun invokeFunction(funcName: String?) {}
        override fun returnJsonResult(jsonResult: String) { scripts.add(jsonResult) }
        override fun requestContacts(type: String?, callbackId: String?) {}
        override fun setPageType(eventType: String?) { pageType = eventType }
        override fun showLoading(showLoading: Boolean, time: Long, text: String?) {}
        override fun getHostContext(): Context = RuntimeEnvironment.getApplication()
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getActivity(): Activity? = null
        override fun setTitle(title: String?) { this@JsBridgeTest.title = title }
        override fun setTitleType(type: String?) {}
        override fun setTitleBarStyle(show: Boolean, bgColor: String?, bgAlpha: Float, titleColor: String?, title: String?,
            isFullscreen: Boolean, statusBarStyle: String?, rightImg: String?, backImg: String?, closeImg: String?) {}
        override fun getTitleText(): String = title ?: ""
        override fun setTitleConfig(jsonObject: JSONObject?) {}
        override fun setTitleAction(type: String?) {}
        override fun onTitleCallback(callbackID: String?) {}
    }

    private val mainHandler = Handler(Looper.getMainLooper()) { msg: Message ->
        handled.add(msg.what)
        if (msg.what == JsBridge.WHAT_RUN_SCRIPT) scripts.add(msg.obj as String)
        true
    }
    private val bridge = JsBridge(mainHandler, page, page)

    /** The behaviour installed before the test (the app's, or none): MainAppInjector is one per process. */
    private val appBehavior = MainAppInjector.getInstance().getJsBridge()

    /** Set back as it was: init() takes no null. */
    @After
    fun restoreAppBehavior() = ReflectionHelpers.setField(MainAppInjector.getInstance(), "jsBridge", appBehavior)

    /** Hands the page's queued messages to the bridge as the evaluated `_fetchQueue()` gives them. */
    private fun pageSends(vararg messages: String) {
        val queue = JSONArray()
        messages.forEach { queue.put(JSONObject(it)) }
        bridge.receiveValue(JSONObject.quote(queue.toString()))
    }

    /** The message a script hands to the page's bridge. */
    private fun messageOf(script: String): JSONObject {
        val json = script.substringAfter("_handleMessageFromNative('").substringBeforeLast("');")
        return JSONObject(json.replace("\\'", "'").replace("\\\\", "\\"))
    }

    @Test
    fun pageCallQueuedThroughHandlerIsFetchedAndRunsItsAction() {
        bridge.handler("jsBridge_xng", "{}", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(JsBridge.WHAT_FETCH_QUEUE), handled)

        pageSends("""{"handlerName":"public_title","data":{"title":"Group's rules"},"callbackID":"cb_1"}""")
        assertEquals("Group's rules", title)
        pageSends("""{"handlerName":"public_goBackFunctionType","data":{"goBackFunctionType":"appRoot"}}""")
        assertEquals("appRoot", pageType)
    }

    @Test
    fun authInfoIsAnsweredToThePagesCallback() {
        MainAppInjector.getInstance().init(object : AppBehavior {
            override fun logout() {}
            override fun openActivity(currentActivity: Activity?, path: String?) {}
            override fun loadingView(context: Context, show: Boolean, msg: String?, timeout: Long) {}
            override fun showToast(msg: String?) {}
            override fun authInfo(context: Context) = H5AuthResult.ResponseData().apply { setIsLogin("1"); setToken("t'k") }
            override fun share(context: Context, param: ShareBean) {}
            override fun openLogin(owner: LifecycleOwner, observer: Observer<String>) {}
        })
        pageSends("""{"handlerName":"bus_getAuthInfo","data":{"key":"auth"},"callbackID":"cb_7"}""")

        val answer = messageOf(scripts.single())
        assertEquals("cb_7", answer.getString("responseID"))
        assertEquals("1", answer.getJSONObject("responseData").getString("isLogin"))
        assertEquals("t'k", answer.getJSONObject("responseData").getString("token"))
    }

    @Test
    fun callUnknownToEveryFactoryIsAnsweredAsNotSupported() {
        pageSends("""{"handlerName":"app_scanCode","callbackID":"cb_9"}""")
        val answer = messageOf(scripts.single())
        assertEquals("cb_9", answer.getString("responseID"))
        assertEquals(-1, answer.getJSONObject("responseData").getInt("code"))
    }

    @Test
    fun nativeCallToThePageGetsThePagesAnswer() {
        bridge.callHandler("register_appSignOut", "", object : JsCallback {
            override fun onResult(result: String?) { resultHolder = result }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val call = messageOf(scripts.single())
        assertEquals("register_appSignOut", call.getString("handlerName"))

        pageSends("""{"handlerName":"register_appSignOut","responseID":"${call.getString("callbackID")}","responseData":{"ok":true}}""")
        assertTrue(JSONObject(resultHolder!!).getBoolean("ok"))
        // an answer is handed over once
        resultHolder = null
        pageSends("""{"responseID":"${call.getString("callbackID")}","responseData":{"ok":true}}""")
        assertEquals(null, resultHolder)
    }

    private var resultHolder: String? = null
}
