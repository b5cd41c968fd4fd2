package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer

import cn.garbevel.syyapp.launcher.LaunchScreenConfigHelper

import com.app.base.AppContext

/**
 * 行为：收到 "launchScreenImg.png" 时将 launchScreenConfig.isDownloadSuc 置为 true，并写回 storage
 */
class LaunchScreenSaver<T> : Observer<T> {

    override fun onChanged(t: T) {
        // A null value is accepted and ignored; a non-String value throws.
        val data = t as String?
        if (data == "launchScreenImg.png") {
            // If no config is stored, nothing is marked or written.
            LaunchScreenConfigHelper.getLaunchScreenConfig()?.let {
                it.isDownloadSuc = true
                // Writes the config back under "launch_screen" so isDownloadSuc persists.
                AppContext.AppLocator.storageManager.stableStorage().putEntity("launch_screen", it)
            }
        }
    }
}
