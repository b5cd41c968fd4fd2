package com.talmevo.jsbridge.action.bus

import android.util.Log
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.NativeActionHandler
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.bean.H5AuthResult

class AuthInfoAction(
    jsonStr: String?,
    private val host: BridgeHost?,
) : BaseAction<Any>(jsonStr) {

    override fun execute() {
        Log.d("XNG_WebView_JSBridge", "DataAction.action: ${(parsed as FuncCommonBean?)?.data?.key}")
        (parsed as FuncCommonBean?)?.callbackID?.let { callbackID ->
            val actionHandler: NativeActionHandler = MainAppInjector.getInstance().getNativeActionHandler()
            val authInfoData = actionHandler.getAuthInfo(host?.context)
            val result = H5AuthResult()
            result.setResponseData(authInfoData)
            result.setResponseID(callbackID)
            host?.sendToJs(toJson(result))
        }

    }

    override fun parse(): Any {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }
}
