package com.talmevo.jsbridge.action.bus

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.BusinessCustomBean
import org.json.JSONObject

class BusCustomAction(
    jsonStr: String?,
    private val params: JSONObject,
    private val host: BridgeHost?,
) : BaseAction<Any>(jsonStr) {

    override fun execute() {
        Log.d("XNG_WebView_JSBridge", "DataAction.action: ${params}")
        (parsed as BusinessCustomBean?)?.busData = params.optJSONObject("data")
        host?.onBusData(parsed as BusinessCustomBean?)
        val sp = SPUtils.getInstance("xng_jsbridge")
        sp.clear()
    }

    override fun parse(): Any {
        return gson.fromJson(jsonStr, BusinessCustomBean::class.java)
    }

}
