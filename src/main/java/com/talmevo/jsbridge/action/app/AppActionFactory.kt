package com.talmevo.jsbridge.action.app

import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.ActionFactory
import com.talmevo.jsbridge.action.JsAction
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONObject

object AppActionFactory : ActionFactory {
    override fun create(
        action: String?,
        jsonStr: String?,
        json: JSONObject,
        host: BridgeHost?,
        listener: WebViewTitleBar.TitleBarListener?,
    ): JsAction<*> {
        return NotSupportAction(json, host)
    }

}
