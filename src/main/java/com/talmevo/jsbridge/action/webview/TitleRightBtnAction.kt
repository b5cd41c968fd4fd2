/*
 * Reads rightBtnType from the JS payload and sets the title bar's right button type through the
 * listener.
 */
package com.talmevo.jsbridge.action.webview

import android.util.Log
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.CommonBean
import com.talmevo.jsbridge.utils.WebViewTitleBar

/**
 * @动作描述: { JS端传过来的字符串 ---> CommonBean.public_rightBtnType }
 */
internal class TitleRightBtnAction(jsonStr: String?, private val titleBar: WebViewTitleBar.TitleBarListener?) : BaseAction<CommonBean>(jsonStr) {

    override fun parseBean(): CommonBean {
        return gson.fromJson(jsonStr, CommonBean::class.java)
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "TitleRightBtnAction.action: " + data?.data?.rightBtnType)
        val bean = data
        // Returns early when the bean or its inner data is missing. A null listener also makes the
        // call a no-op, leaving the right button unchanged.
        if (bean == null || bean.data == null) return
        titleBar?.setRightButtonType(bean.data.rightBtnType)
    }

}
