package com.app.base.app

import androidx.lifecycle.Observer
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.upgrade.AppUpgradeChecker
import com.android.sdk.upgrade.UpgradeInfo

class UpgradeResultObserver<T> : Observer<T> {
    override fun onChanged(value: T) {
        // The cast is unchecked, so any other observed type throws ClassCastException here.
        val state = value as AppUpgradeChecker.a
        if (!state.c()) {
            if (!state.b()) {
                val upgradeInfo: UpgradeInfo? = state.a()
                // Null upgrade info counts as no new version: a tip is shown and the upgrade step
                // is skipped.
                if (upgradeInfo == null || !upgradeInfo.isNewVersion) {
                    BaseTipsManager.a("已经是最新版本")
                    return
                }
            }
            AppUpgradeChecker.d.i()
        }
    }

}
