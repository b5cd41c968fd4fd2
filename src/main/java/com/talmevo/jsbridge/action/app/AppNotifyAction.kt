package com.talmevo.jsbridge.action.app

import android.util.Log
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.FuncCommonBean

class AppNotifyAction(
    jsonStr: String?,
    private val host: BridgeHost?,
) : BaseAction<Any>(jsonStr) {
    override fun execute() {
        Log.d("XNG_WebView_JSBridge", "AppNotifyAction.action: ")
    }

    override fun parse(): Any {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }
}
