package com.talmevo.jsbridge

import android.os.Handler
import android.webkit.JavascriptInterface
import com.talmevo.jsbridge.action.JsAction
import com.talmevo.jsbridge.action.app.AppActionFactory
import com.talmevo.jsbridge.action.bus.BusActionFactory
import com.talmevo.jsbridge.action.share.SendSmsAction
import com.talmevo.jsbridge.action.share.ShareAction
import com.talmevo.jsbridge.action.webview.ActionRouter
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The page's "android_xng" object. The page queues its messages in the injected WebViewJavascriptBridge
 * and calls handler("jsBridge_xng", ...); the host's main handler then fetches the queue (what 1001) and
 * hands it to receiveValue, which runs each call's action or hands an answer to a native callback. A call
 * to handler under any other name asks for the bridge script (what 1000). Scripts for the page go through
 * the main handler too (what 1003).
 */
class JsBridge(
    private val mainHandler: Handler,
    private val host: BridgeHost,
    private val titleBarListener: WebViewTitleBar.TitleBarListener,
) {
    private val callbacks = HashMap<String, JsCallback>()
    private var callbackCount = 0

    @JavascriptInterface
    fun handler(name: String?, data: String?, callback: String?) {
        mainHandler.sendEmptyMessage(if (name == "jsBridge_xng") WHAT_FETCH_QUEUE else WHAT_INJECT)
    }

    /** Takes the page's message queue, as the evaluated `_fetchQueue()` gives it. */
    fun receiveValue(value: String) {
        var queue: Any? = JSONTokener(value).nextValue()
        if (queue is String) queue = JSONTokener(queue).nextValue()
        if (queue !is JSONArray) return
        for (i in 0 until queue.length()) {
            val message = queue.optJSONObject(i) ?: continue
            val responseId = message.optString("responseID")
            if (responseId.isNotEmpty()) {
                callbacks.remove(responseId)?.onResult(message.opt("responseData")?.toString())
            } else {
                createAction(message.optString("handlerName"), message).execute()
            }
        }
    }

    private fun createAction(handlerName: String, message: JSONObject): JsAction<*> {
        val json = message.toString()
        return when {
            handlerName == "public_share" -> ShareAction(json, host)
            handlerName == "public_sendSms" -> SendSmsAction(json)
            handlerName.startsWith("public_") -> ActionRouter.createAction(handlerName, json, message, host, titleBarListener)
            handlerName.startsWith("bus_") -> BusActionFactory.create(handlerName, json, message, host, titleBarListener)
            else -> null
        } ?: AppActionFactory.create(handlerName, json, message, host, titleBarListener)
    }

    /** Calls the page's handler [functionName] with [data]; its answer comes to [callback]. */
    fun callHandler(functionName: String, data: String?, callback: JsCallback?) {
        val message = JSONObject().put("handlerName", functionName).put("data", data ?: "")
        if (callback != null) {
            val callbackId = "native_cb_${++callbackCount}"
            callbacks[callbackId] = callback
            message.put("callbackID", callbackId)
        }
        mainHandler.obtainMessage(WHAT_RUN_SCRIPT, toScript(message.toString())).sendToTarget()
    }

    companion object {
        const val WHAT_INJECT = 1000
        const val WHAT_FETCH_QUEUE = 1001
        const val WHAT_RUN_SCRIPT = 1003

        /** The script that hands a message (JSON) to the page's bridge. */
        @JvmStatic
        fun toScript(json: String): String =
            "javascript:WebViewJavascriptBridge._handleMessageFromNative('" +
                json.replace("\\", "\\\\").replace("'", "\\'") + "');"
    }
}
