/*
 * Parses the JS open-WebView payload and asks the host to open the given URL. When type is "1", it
 * also asks the host to refresh.
 */
package com.talmevo.jsbridge.action.webview

import android.util.Log
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.CommonBean

/**
 * @动作描述: JS端传过来的字符串 ---> CommonBean.public_openWebView
 */
internal class OpenWebViewAction(
    jsonStr: String?,
    private val callback: BridgeHost?
) : BaseAction<CommonBean>(jsonStr) {

    override fun parseBean(): CommonBean {
        var bean: CommonBean? = null
        try {
            bean = gson.fromJson(jsonStr, CommonBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Parsing that throws or returns null falls back to an empty CommonBean, so parseBean
        // never returns null.
        if (bean == null) bean = CommonBean()
        return bean
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "OpenWebViewAction.action: " + data?.data?.url)
        val bean = data
        if (bean == null || bean.data == null) return
        callback?.updateWebView(true, bean.data.url)
        // The refresh runs after updateWebView. Putting the literal first tolerates a null type.
        if ("1" == bean.data.type) {
            callback?.refresh()
        }
    }
}
