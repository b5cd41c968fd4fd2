/*
 * Singleton Runnable that shows a fixed save-failure message through BaseTipsManager.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import com.android.sdk.mediaselector.common.BaseTipsManager

internal object SaveFailedTipRunnable : Runnable {
    
    override fun run() {
        BaseTipsManager.showMessage("保存失败，请稍后重试")
    }
}
