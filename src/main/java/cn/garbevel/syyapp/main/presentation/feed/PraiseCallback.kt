/*
 * Shows a tip reporting whether a review request succeeded, based on the result's success flag or
 * on a network failure.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net.HttpTask
import com.garbevel.lib.common.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import com.android.sdk.mediaselector.common.BaseTipsManager
import io.im.android.sdk.base.net.NetResultBase

class PraiseCallback : NetCallback<Any> {
    override fun onSuccess(result: Any) {
        // The result is cast to NetResultBase, so any other type throws ClassCastException.
        if ((result as NetResultBase).isSuccess) {
            BaseTipsManager.showMessage("点评成功")
        } else {
            BaseTipsManager.showMessage("点评失败")
        }
    }

    override fun onFailure(task: HttpTask?, msg: ErrorMessage?) {
        // A null msg makes the text end in "null" after the failure prefix.
        BaseTipsManager.showMessage("点评失败：" + msg?.message)
    }
}
