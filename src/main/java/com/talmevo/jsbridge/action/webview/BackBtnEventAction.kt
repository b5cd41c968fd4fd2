/*
 * Parses the JS back-button payload into a CommonBean and forwards its goBackFunctionType to the
 * bridge host through callBackFunction.
 */
package com.talmevo.jsbridge.action.webview

import android.util.Log
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.CommonBean

/**
 * @动作描述: { JS端传过来的字符串 ---> CommonBean.public_goBackFunctionType }
 */
internal class BackBtnEventAction(jsonStr: String?, private val callback: BridgeHost?) :
    BaseAction<CommonBean>(
        jsonStr
    ) {

    override fun parseBean(): CommonBean {
        return gson.fromJson(jsonStr, CommonBean::class.java)
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "BackBtnEventAction.action: " + data?.data?.goBackFunctionType)
        val bean = data
        // Skips the callback when parsing gave no bean or no inner data. A null host also makes
        // the call a no-op.
        if (bean == null || bean.data == null) return
        callback?.callBackFunction(bean.data.goBackFunctionType)
    }
}
