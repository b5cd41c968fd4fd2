/*
 * Singleton Runnable that shows the generic delete-failure tip through BaseTipsManager whenever it
 * runs.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.android.sdk.mediaselector.common.BaseTipsManager

/**
 * 行为：删除失败时 BaseTipsManager.showMessage("删除失败")
 */
internal object DeleteFailToast : Runnable {

    override fun run() {
        BaseTipsManager.showMessage("删除失败")
    }
}
