package com.talmevo.jsbridge.action.bus

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.NativeActionHandler
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.FuncCommonBean
import com.talmevo.jsbridge.bean.H5Result

class LogoutAction(
    jsonStr: String?,
    private val host: BridgeHost?,
) : BaseAction<Any>(jsonStr) {

    override fun execute() {
        var callbackId = ""
        Log.d("XNG_WebView_JSBridge", "DataAction.action: ${(parsed as FuncCommonBean?)?.data?.key}")
        val actionHandler: NativeActionHandler = MainAppInjector.getInstance().getNativeActionHandler()
        actionHandler.logout()

        val sp = SPUtils.getInstance("xng_jsbridge")
        sp.clear()
        (parsed as FuncCommonBean?)?.let { parsed ->
            callbackId = parsed.callbackID ?: ""
        }
        run {
            val result = H5Result()
            val responseData = H5Result.ResponseData()
            responseData.setCode(0)
            responseData.setMessage("退出成功")
            result.setResponseData(responseData)
            result.setResponseID(callbackId)
            host?.sendToJs(toJson(result))
            host?.onLogout()
            host?.registerEvent("register_appSignOut")
        }

    }


    override fun parse(): Any {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }
}
