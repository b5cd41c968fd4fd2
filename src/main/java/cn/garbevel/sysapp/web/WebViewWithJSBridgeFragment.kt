/*
 * Hosts a WebView in a base fragment and acts as the native end of a JavaScript bridge. JsBridge
 * posts messages to a main-looper Handler, and MessageHandler turns them into WebView actions:
 * inject the bridge script, pull the page's queued messages, or run a script. Calls from the page
 * arrive in the BridgeHost overrides. These either forward to open hooks for subclasses
 * (handleJsMessage, onCommonFunc, onJsHandlerWorkDone, onJsDataReceived, openWebPage) or hand the
 * work to the photo and contact delegates. setupWebView must run before the page can reach the
 * bridge, because it registers jsBridge and installs the clients. Back navigation depends on
 * pageType, which the page sets through setPageType.
 */
package cn.garbevel.sysapp.web

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.app.fragment.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.JsBridge
import com.talmevo.jsbridge.JsCallback
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebPageLauncher
import com.talmevo.jsbridge.bean.BusinessCustomBean
import com.talmevo.jsbridge.delegate.ContactPickerDelegate
import com.talmevo.jsbridge.delegate.PhotoDelegate
import com.talmevo.jsbridge.delegate.WebViewDelegate
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONObject

open class WebViewWithJSBridgeFragment : BaseFragment(), BridgeHost, WebViewTitleBar.TitleBarListener {

    /**
     * Bound to the main looper, so every message JsBridge posts is handled on the UI thread, where
     * WebView methods must be called.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper(), MessageHandler())

    /**
     * Built while the fragment is being constructed, before it has a context. It gets the main
     * handler for posting work and this fragment in two roles.
     */
    internal val jsBridge = JsBridge(mainHandler, this, this)

    /**
     * Null when no activity is attached at first access. Because lazy caches its result, a null
     * stays null for the fragment's lifetime, and every call through it is then skipped.
     */
    private val readContactDelegate by lazy {
        activity?.let {
            ContactPickerDelegate(it, this)
        }
    }

    private val photoDelegate by lazy {
        activity?.let {
            PhotoDelegate(it, this)
        }
    }

    /**
     * Applies settings, the user agent and the chrome client in setupWebView.
     */
    val webViewConfig by lazy { WebViewDelegate(this) }

    /**
     * handleGoBack knows "appFront", "h5" and "appRoot"; any other value sends the decision to the
     * page.
     */
    private var pageType: String = "h5" // 页面类型保存

    /** The page's title bar, as setupWebView was given it. */
    private var titleBar: WebViewTitleBar? = null

    /**
     * Returns null unless a subclass overrides this or getX5WebView. While it is null, every web
     * view call in this class is skipped.
     */
    protected open fun getWebView(): WebView? = getX5WebView()

    /** The page's web view, for the pages that name it so (InviteWebFragment). */
    open fun getX5WebView(): WebView? = null

    /** A bridge call that no action takes: answered as unsupported unless the page does more. */
    override fun sendNotSupport(params: JSONObject?) = handleJsMessage(params)

    /**
     * The super<BridgeHost> qualifier reaches the interface default. A plain sendNotSupport call
     * would come back here through the override above and recurse.
     */
    open fun handleJsMessage(data: JSONObject?) {
        super<BridgeHost>.sendNotSupport(data)
    }

    /** Answers a bridge call: [result] is the answer's JSON (responseID, responseData...). */
    fun callBackWeb(result: String) {
        // The answer only reaches the page once the bridge script is injected, since the script
        // keeps the pending callbacks by responseID.
        sendToJs(JsBridge.toScript(result))
    }

    /** A business call ("bus_..."), after the bridge parsed it: the pages act on the ones they know. */
    open fun onJsHandlerWorkDone(funcCommon: BusinessCustomBean?) {}

    /**
     * setCustomFunction calls this first, then onJsHandlerWorkDone, with the same bean.
     */
    open fun onCommonFunc(data: BusinessCustomBean?) {}

    /** The page's title configuration (JSON), as the bridge hands it over. */
    open fun onJsDataReceived(jsonObject: JSONObject?) {}

    /** The page asks to open [url] as a new web page (open) or to close this one. */
    open fun openWebPage(open: Boolean, url: String) = closeX5WebView(open, url)

    /** Opens [toUrl] in a new browser page (openFlag) or closes this page: a stacked page is popped, else its screen ends. */
    open fun closeX5WebView(openFlag: Boolean, toUrl: String) {
        // requireContext throws IllegalStateException if the fragment is detached when a page is
        // opened.
        if (openFlag) WebPageLauncher().apply { setContext(requireContext()); setUrl(toUrl) }.open() else DimenUtils.exitPage(this)
    }

    /** Dark status bar icons over the light title bar of the page. */
    fun adaptTitleBarStatusView(titleBar: WebViewTitleBar) {
        activity?.let { QMUIStatusBarHelper.setStatusBarLightMode(it) }
    }

    private fun invokeJs(jsStr: String?) {
        timber.log.Timber.tag("XNG_WebView_JSBridge").d("invokeJS: ${jsStr}")
        // A null jsStr throws at !! only when a web view exists, because ?. skips evaluating the
        // argument otherwise. The script's result is discarded (null callback).
        getWebView()?.evaluateJavascript(jsStr!!, null);
    }

    override fun openPhotoPicker(type: String?, callbackID: String, compressThreshold: Int) {
        // Skipped when the delegate was created without an activity. callbackID travels with the
        // request so the result can be matched later.
        photoDelegate?.choosePhoto(type, callbackID, compressThreshold)
    }

    override fun setBounce(enable: Boolean) {
        timber.log.Timber.i("bouncesWebView: $enable")
    }

    override fun openLink(open: Boolean, url: String) {
        openWebPage(open, url)
    }

    override fun goBack() {
        // Goes through onBackPressed, so web history is walked before the screen is left.
        onBackPressed()
    }

    override fun setTitle(title: String?) {
        // Ignored until setupWebView has stored a title bar.
        titleBar?.setTitle(title)
    }

    override fun setTitleType(type: String?) {

    }

    override fun setTitleBarStyle(
        show: Boolean,
        bgColor: String?,
        bgAlpha: Float,
        titleColor: String?,
        title: String?,
        isFullscreen: Boolean,
        statusBarStyle: String?,
        rightImg: String?,
        backImg: String?,
        closeImg: String?
    ) {
    }

    override fun getTitleText(): String {
        return ""
    }

    override fun setTitleConfig(jsonObject: JSONObject?) {
        onJsDataReceived(jsonObject)
    }

    override fun setTitleAction(type: String?) {
    }

    override fun onTitleCallback(callbackID: String?) {
    }

    override fun setCustomFunction(funcCommon: BusinessCustomBean?) {
        onCommonFunc(funcCommon)
        onJsHandlerWorkDone(funcCommon)
    }

    override fun uploadPhoto(img: String?, imgName: String?, callbackID: String) {
        photoDelegate?.uploadImage(img, callbackID)
    }

    override fun setProgress(visible: Int, progress: Int) {

    }

    override fun invokeFunction(funcName: String) {
        // Calls the named handler in the page with empty data; the reply is only logged.
        callJsFunction(funcName)
    }

    override fun returnJsonResult(jsonResult: String?) {
        // The string is run as a script as it stands, with no wrapping.
        invokeJs(jsonResult)
    }

    override fun requestContacts(type: String, callbackId: String) {
        readContactDelegate?.requestContacts(type, callbackId)
    }

    override fun setPageType(eventType: String) {
        pageType = eventType
    }

    /**
     * Returns true when pageType is known. "h5" with history goes back one page; "appFront" also
     * lands in onBackPressed, which still prefers web history. "appRoot" starts the app's launcher
     * activity. For any other type, the page is told through register_goBackFunctionType, and
     * false lets the caller go on with default handling.
     */
    protected fun handleGoBack(): Boolean {
        when (pageType) {
            "appFront" -> {
                this@WebViewWithJSBridgeFragment.onBackPressed()
                return true
            }
            "h5" -> {
                if (getWebView()?.canGoBack() == true) {
                    getWebView()?.goBack()
                } else {
                    this@WebViewWithJSBridgeFragment.onBackPressed()
                }
                return true
            }
            "appRoot" -> {
                ActivityUtils.startLauncherActivity()
                return true
            }
        }
        callJsFunction("register_goBackFunctionType")
        return false

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both delegates receive every result, photo first, then contacts; each decides which
        // request codes it acts on.
        super.onActivityResult(requestCode, resultCode, data)
        photoDelegate?.handleActivityResult(requestCode, resultCode, data)
        readContactDelegate?.onActivityResult(requestCode, data)
    }

    /**
     * Returns true after a web history step; otherwise returns whatever the base class's
     * handleBackPress returns.
     */
    override fun onBackPressed(): Boolean {
        return if (getWebView()?.canGoBack() == true) {
            getWebView()?.goBack()
            true
        } else {
            super.handleBackPress()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the contact delegate receives permission results.
        readContactDelegate?.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun showLoading(showLoading: Boolean, time: Long, text: String?) {
        // Nothing is shown when the injector has no action handler. Note that time is passed after
        // text here.
        MainAppInjector.getInstance().getActionHandler()?.showLoading(activity, showLoading, text, time)
    }

    protected fun callJsFunction(functionName: String) {
        // Empty string data; the result is not used beyond a log line.
        jsBridge.callHandler(functionName, "", object : JsCallback {
            override fun onResult(result: String?) {
                timber.log.Timber.tag("XNG_WebView_JSBridge").d("\u8c03\u7528js\u65e0\u53c2\u65b9\u6cd5")
            }
        })
    }

    fun setupWebView(titleBar: WebViewTitleBar) {
        // Stored first, so setTitle works even when there is no web view to configure.
        this.titleBar = titleBar

        getWebView()?.let {
            adjustAppNavBar(titleBar)

            webViewConfig.applySettings(it)

            webViewConfig.appendUserAgent(it)

            // JS交互
            it.settings.javaScriptEnabled = true
            // The name must match window.android_xng, which the injected script calls for every
            // message from the page.
            it.addJavascriptInterface(jsBridge, "android_xng")
            webViewConfig.setChromeClient(it, titleBar)

            it.webViewClient = object : WebViewClient() {

                // URLUtil.isNetworkUrl is true only for http and https. A "tel:" link therefore
                // starts an ACTION_VIEW intent. If that throws, for example because no activity
                // handles it, the error is logged and the WebView's default handling takes over.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    //非网络链接
                    if (request != null && request.url != null && !URLUtil.isNetworkUrl(
                            request.url.toString()
                        )
                    ) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = request.url
                            startActivity(intent)
                            return true //如果链接scheme非http就让app处理
                        } catch (e: Exception) {
                            timber.log.Timber.d("error: $e")
                        }

                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }

    override fun getHostContext(): Context {
        // Throws IllegalStateException if the bridge asks for a context after the fragment is
        // detached.
        return requireContext()
    }

    /**
     * Runs on the main looper through mainHandler.
     */
    inner class MessageHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                JsBridge.WHAT_INJECT -> {
                    timber.log.Timber.tag("XNG_WebView_JSBridge").d("XNGJsBridgeWebView.injectJs")
                    // The script returns early if window.WebViewJavascriptBridge exists, so a
                    // repeated injection keeps the existing queue and callbacks. callHandler
                    // stores each callback under an id "cb_<counter>_<time>" and calls
                    // window.android_xng.handler. _fetchQueue returns the queued messages as JSON
                    // and empties the queue. An incoming message with responseID runs and deletes
                    // the stored callback; otherwise it goes to a registered handler with a reply
                    // function. On the next tick it runs window.WVJBCallbacks.
                    getWebView()?.loadUrl("javascript:(function() { if (window.WebViewJavascriptBridge) { return; } if (!window.onerror) { window.onerror = function(msg, url, line) { console.log(\"WebViewJavascriptBridge: ERROR:\" + msg + \"@\" + url + \":\" + line); } } window.WebViewJavascriptBridge = { registerHandler: registerHandler, callHandler: callHandler, _fetchQueue: _fetchQueue, _handleMessageFromNative: _handleMessageFromNative }; var sendMessageQueue = []; var messageHandlers = {}; var responseCallbacks = {}; var uniqueId = 1; function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; } function callHandler(handlerName, data, responseCallback) { if (arguments.length == 2 && typeof data == 'function') { responseCallback = data; data = null; } _doSend({ handlerName:handlerName, data:data }, responseCallback); } function _doSend(message, responseCallback) { if (responseCallback) { var callbackID = 'cb_'+(uniqueId++)+'_'+new Date().getTime(); responseCallbacks[callbackID] = responseCallback; message['callbackID'] = callbackID; } sendMessageQueue.push(message); console.log(\"WebViewJavascriptBridge: \u8c03\u7528Android\u7684\u672c\u5730\u65b9\u6cd5\", message); window.android_xng.handler(\"jsBridge_xng\", message.data, responseCallback) } function _fetchQueue() { var messageQueueString = JSON.stringify(sendMessageQueue); sendMessageQueue = []; console.log(\"WebViewJavascriptBridge: \", \"\u8fd4\u56de\u53c2\u6570\u5185\u5bb9\"); return messageQueueString; } function _dispatchMessageFromNative(messageJSON) { console.log(\"WebViewJavascriptBridge: \u672c\u5730\u8c03\u7528js\u65b9\u6cd5\", messageJSON); var message = JSON.parse(messageJSON); var messageHandler; var responseCallback; if (message.responseID) { responseCallback = responseCallbacks[message.responseID]; if (!responseCallback) { return; }         console.log(\"WebViewJavascriptBridge: \u672c\u5730\u8c03\u7528js\u65b9\u6cd5111\", messageJSON);\n responseCallback(message.responseData);         console.log(\"WebViewJavascriptBridge: \u672c\u5730\u8c03\u7528js\u65b9\u6cd5222\", messageJSON);\n delete responseCallbacks[message.responseID]; } else { if (message.callbackID) { var callbackResponseId = message.callbackID; responseCallback = function(responseData) { _doSend({ handlerName:message.handlerName, responseID:callbackResponseId, responseData:responseData }); }; } var handler = messageHandlers[message.handlerName]; if (!handler) { console.log(\"WebViewJavascriptBridge: WARNING: no handler for message from iOS:\", message); } else { handler(message.data, responseCallback); } } }function _handleMessageFromNative(messageJSON) { _dispatchMessageFromNative(messageJSON); } setTimeout(_callWVJBCallbacks, 0); function _callWVJBCallbacks() { var callbacks = window.WVJBCallbacks; delete window.WVJBCallbacks; for (var i = 0; i < callbacks.length; i++) { callbacks[i](WebViewJavascriptBridge); } } })();")
                }
                // The queue comes back as a JSON string to BridgeValueCallback, which receives
                // this fragment.
                JsBridge.WHAT_FETCH_QUEUE ->
                    getWebView()?.evaluateJavascript(
                        "javascript:WebViewJavascriptBridge._fetchQueue()",
                        BridgeValueCallback(this@WebViewWithJSBridgeFragment)
                    )
                //执行Js
                JsBridge.WHAT_RUN_SCRIPT -> (msg.obj as String).let {
                    // msg.obj must be a String, or the cast throws ClassCastException.
                    invokeJs(it)
                }
            }
            // Every message is reported as handled, including ones with an unknown what.
            return true
        }
    }
}
