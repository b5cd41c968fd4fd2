package com.talmevo.jsbridge.action.app

import android.util.Log
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.JsAction
import org.json.JSONObject

class NotSupportAction(
    private val params: JSONObject?,
    private val host: BridgeHost?,
) : JsAction<String> {

    override fun execute() {
        Log.d("XNG_WebView_JSBridge", "NotSupportAction.action: ")
        host?.sendNotSupport(params)
    }

}
