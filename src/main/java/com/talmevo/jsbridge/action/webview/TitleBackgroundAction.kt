/*
 * Applies a full title bar style sent from JS through one setBarStyle call on the title bar
 * listener. The style covers visibility, background color and alpha, text color, title,
 * fullscreen, status bar style, and the right, back and close images.
 */
package com.talmevo.jsbridge.action.webview

import android.util.Log
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.CommonBean
import com.talmevo.jsbridge.utils.WebViewTitleBar

/**
 * @动作描述: { JS端传过来的字符串 ---> CommonBean.public_setNavigator }
 */
internal class TitleBackgroundAction(jsonStr: String?, private val titleBar: WebViewTitleBar.TitleBarListener?) : BaseAction<CommonBean>(jsonStr) {

    override fun parseBean(): CommonBean {
        return gson.fromJson(jsonStr, CommonBean::class.java)
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "TitleBackgroundAction.action: " + data?.data?.bgColor)
        val bean = data
        // Nothing is applied when the payload lacks a bean or inner data, so the current bar stays
        // as it is.
        if (bean == null || bean.data == null) return
        // Arguments are passed by position, so their order must match setBarStyle's parameters.
        titleBar?.setBarStyle(
            bean.data.show,
            bean.data.bgColor, bean.data.bgAlpha,
            bean.data.textColor,
            bean.data.title, bean.data.isFullscreen,
            bean.data.statusBarStyle, bean.data.rightImg,
            bean.data.backImg, bean.data.closeImg
        )
    }
}
