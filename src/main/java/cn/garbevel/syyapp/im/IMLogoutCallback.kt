/*
 * Handles the IM logout result: success resets DataContext's key-value store and logs, while an
 * error only logs its code and message.
 */
package cn.garbevel.syyapp.im

import com.app.base.data.DataContext

import app.log.Logger

import io.im.android.sdk.listener.OnBase

internal class IMLogoutCallback : OnBase<String> {

    override fun onSuccess(result: String?) {
        DataContext.getInstance().resetKV()
        Logger.log("IMManager： IM退出成功")
    }

    override fun onError(code: Int, message: String?) {
        Logger.log("IMManager：IM退出失败：$code $message")
    }

}
