/*
 * Acts on upgrade-check state only after loading has ended. It shows an "already the latest
 * version" tip when no newer version is reported, and otherwise calls AppUpgradeChecker.doUpdate.
 */
package com.app.base.app

import androidx.lifecycle.Observer
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.upgrade.AppUpgradeChecker
import com.android.sdk.upgrade.UpgradeInfo

class UpgradeResultObserver<T> : Observer<T> {
    override fun onChanged(value: T) {
        // Unchecked cast: any value that is not a CheckingState throws ClassCastException.
        val state = value as AppUpgradeChecker.CheckingState
        if (!state.isLoading()) {
            // While downloading, the version test is skipped and doUpdate is called directly.
            if (!state.isDownloading()) {
                val upgradeInfo: UpgradeInfo? = state.getUpgradeInfo()
                if (upgradeInfo == null || !upgradeInfo.isNewVersion) {
                    BaseTipsManager.showMessage("已经是最新版本")
                    return
                }
            }
            AppUpgradeChecker.doUpdate()
        }
    }

}
