/*
 * Shows the showMessage text from the JS payload as a toast through the app-wide native action
 * handler.
 */
package com.talmevo.jsbridge.action.webview

import android.util.Log
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.CommonBean

/**
 * @动作描述: { JS端传过来的字符串 --->  CommonBean.public_showMessage }
 */
internal class ToastAction(jsonStr: String?) : BaseAction<CommonBean>(jsonStr) {

    override fun parseBean(): CommonBean {
        return gson.fromJson(jsonStr, CommonBean::class.java)
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "ToastAction.action: " + data?.data?.showMessage)
        val bean = data
        // Skips the toast when the payload parsed to no bean or no inner data.
        if (bean == null || bean.data == null) return
        // Needs no host or title bar, because the handler is looked up from the injector singleton
        // at call time.
        MainAppInjector.getInstance().getNativeActionHandler().showToast(bean.data.getShowMessage())
    }
}
