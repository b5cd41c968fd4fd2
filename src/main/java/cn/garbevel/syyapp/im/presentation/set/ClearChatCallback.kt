/*
 * Ends an SDK call by dismissing the loading dialog through the given function; an error also
 * shows a tip ending with its code.
 */
package cn.garbevel.syyapp.im.presentation.set

import com.android.sdk.mediaselector.common.BaseTipsManager
import io.im.android.sdk.listener.OnBase

internal class ClearChatCallback(private val dismissLoadingDialog: () -> Unit) : OnBase<String> {
    override fun onSuccess(s: String) {
        dismissLoadingDialog()
    }

    override fun onError(code: Int, error: String) {
        dismissLoadingDialog()
        BaseTipsManager.showMessage("清除失败$code")
    }
}
