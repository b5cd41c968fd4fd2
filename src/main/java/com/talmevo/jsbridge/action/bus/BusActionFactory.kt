package com.talmevo.jsbridge.action.bus

import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.ActionFactory
import com.talmevo.jsbridge.action.JsAction
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONObject

object BusActionFactory : ActionFactory {
    override fun create(
        action: String?,
        jsonStr: String?,
        json: JSONObject,
        host: BridgeHost?,
        listener: WebViewTitleBar.TitleBarListener?,
    ): JsAction<*>? {
        return when (action) {
            "bus_getAuthInfo" -> {
                return AuthInfoAction(jsonStr, host)
            }

            "bus_getBusInfo" -> {
                return BusInfoAction(jsonStr, host)
            }

            "bus_goLogout" -> {
                return LogoutAction(jsonStr, host)
            }

            "bus_goLogin", "bus_goRoute" -> {
                return PostCardContent(jsonStr, host)
            }

            else -> {
                BusCustomAction(jsonStr, json, host)
            }
        }


    }


}
