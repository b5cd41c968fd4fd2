/*
 * Parses the JS share payload into a ShareBean. When both the bean and its inner data exist, it
 * passes the bean and the host's activity to the app-wide native action handler for sharing.
 */
package com.talmevo.jsbridge.action.share

import android.util.Log
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.ShareBean

/**
 * @动作描述: { JS端传过来的字符串 ---> ShareBean }
 */
internal class ShareAction(jsonStr: String?, private val callback: BridgeHost) : BaseAction<ShareBean>(jsonStr) {

    override fun parseBean(): ShareBean {
        return gson.fromJson(jsonStr, ShareBean::class.java)
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "ShareAction.action: " + data?.data?.title)
        val bean = data
        // Returns quietly when parsing gave no bean or the payload had no data object.
        if (bean == null || bean.data == null) return
        // The handler lookup is null-safe, so if no native handler is registered the share is
        // skipped.
        MainAppInjector.getInstance().getNativeActionHandler()?.share(callback.activity, bean)
    }
}
