package com.talmevo.jsbridge.action

import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONObject

/**
 * Makes the action for a handler name, or null when the name is not this factory's.
 */
interface ActionFactory {
    fun create(
        action: String?,
        jsonStr: String?,
        json: JSONObject,
        host: BridgeHost?,
        listener: WebViewTitleBar.TitleBarListener?,
    ): JsAction<*>? = null

    fun createAction(
        handlerName: String,
        jsonStr: String,
        params: JSONObject,
        bridgeHost: BridgeHost,
        titleBarListener: WebViewTitleBar.TitleBarListener
    ): JsAction<*>? = create(handlerName, jsonStr, params, bridgeHost, titleBarListener)
}
