/*
 * Reacts to a bind result: dismisses the fragment's loading dialog, then either shows a success
 * tip and closes the fragment, or only shows a failure tip.
 */
package cn.garbevel.syyapp.main.presentation.scan

import androidx.lifecycle.Observer

import cn.garbevel.library.net_lib.utils.etag.closeFragment

import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.SimpleResponse

/**
 * 绑定结果
 */
class ScanBindOpObserver<T>(private val fragment: ScanBindOpFragment): Observer<T> {
    override fun onChanged(result: T) {
        // Values must be SimpleResponse; anything else throws ClassCastException.
        val simpleResponse = result as SimpleResponse
        fragment.dismissLoadingDialog()
        if (simpleResponse.succeed) {
            BaseTipsManager.showMessage("绑定成功")
            fragment.closeFragment()
        } else {
            BaseTipsManager.showMessage("绑定失败")
        }
    }

}
