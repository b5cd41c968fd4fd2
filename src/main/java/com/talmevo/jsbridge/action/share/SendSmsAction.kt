/*
 * Turns a JS bridge JSON payload into a FuncCommonBean and hands its phone number and message body
 * to PhoneUtils.sendSms.
 */
package com.talmevo.jsbridge.action.share

import android.util.Log
import com.blankj.utilcode.util.PhoneUtils
import com.talmevo.jsbridge.action.BaseAction
import com.talmevo.jsbridge.bean.FuncCommonBean

class SendSmsAction(jsonStr: String?) : BaseAction<FuncCommonBean>(jsonStr) {

    override fun parseBean(): FuncCommonBean {
        return gson.fromJson(jsonStr, FuncCommonBean::class.java)
    }

    override fun perform() {
        Log.d("XNG_WebView_JSBridge", "SendSmsAction.action: " + data!!.data.phoneNum + "<<>>" + data!!.data.body)
        // Reads the inner payload once so that phoneNum and body come from the same object.
        val funcData = data!!.data
        PhoneUtils.sendSms(funcData.phoneNum, funcData.body)
    }
}
