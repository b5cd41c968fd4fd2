/*
 * Shows or hides the host's loading view depending on which of the two handler names the parsed
 * bean carries. It passes along the payload message and the closeTime multiplied by 1000.
 */
package com.talmevo.jsbridge.action.webview

import android.util.Log
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.CommonBean

/**
 * @动作描述: { JS端传过来的字符串 ---> CommonBean.public_hideLoading ---> CommonBean.public_showLoading }
 */
internal class LoadingViewAction(
    jsonStr: String?,
    private val callback: BridgeHost?
) : BaseAction<CommonBean>(jsonStr) {

    override fun parseBean(): CommonBean {
        return gson.fromJson(jsonStr, CommonBean::class.java)
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "LoadingViewAction.action: ")
        // Any other handler name, or a null bean, matches no branch and does nothing.
        when (data?.handlerName) {
            "public_showLoading" -> callback?.setLoading(
                true,
                ((data?.data?.closeTime ?: 0) * 1000).toLong(),
                data?.data?.message
            )
            "public_hideLoading" -> callback?.setLoading(
                false,
                ((data?.data?.closeTime ?: 0) * 1000).toLong(),
                data?.data?.message
            )
        }
    }
}
