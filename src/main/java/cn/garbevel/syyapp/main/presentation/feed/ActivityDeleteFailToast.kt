/*
 * Singleton Runnable that shows the failed-activity-deletion tip through BaseTipsManager every
 * time it runs.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.android.sdk.mediaselector.common.BaseTipsManager

/**
 * 行为：BaseTipsManager.showMessage("删除活动失败")
 */
internal object ActivityDeleteFailToast : Runnable {

    override fun run() {
        BaseTipsManager.showMessage("删除活动失败")
    }
}
