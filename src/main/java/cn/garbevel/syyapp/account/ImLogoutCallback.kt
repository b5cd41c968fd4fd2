/*
 * Logs the outcome of an IM logout at info level, with the error code and message on failure.
 */
package cn.garbevel.syyapp.account

import timber.log.Timber
import io.im.android.sdk.listener.OnBase

public class ImLogoutCallback : OnBase<String> {
    override fun onSuccess(data: String?) {
        Timber.i("IMHelper： IM退出成功")
    }

    override fun onError(errCode: Int, msg: String?) {
        Timber.i("IMHelper：IM退出失败：$errCode $msg")
    }
}
