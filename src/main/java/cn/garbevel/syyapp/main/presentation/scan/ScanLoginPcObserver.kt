/*
 * Handles the PC scan-login result: the loading dialog is always dismissed, but the success tip
 * and closing happen only when the response succeeded and the fragment reports loginRequested.
 */
package cn.garbevel.syyapp.main.presentation.scan

import androidx.lifecycle.Observer

import cn.garbevel.library.net_lib.utils.etag.closeFragment

import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.SimpleResponse

/**
 * Pc端扫码登录
 */
class ScanLoginPcObserver<T>(private val fragment: ScanLoginPCFragment) : Observer<T> {
    override fun onChanged(it: T) {
        val simpleResponse = it as SimpleResponse
        fragment.dismissLoadingDialog()
        // A failed response leaves the fragment open with no tip.
        if (simpleResponse.succeed && fragment.loginRequested) {
            BaseTipsManager.showMessage("登录成功")
            fragment.closeFragment()
        }
    }
}
