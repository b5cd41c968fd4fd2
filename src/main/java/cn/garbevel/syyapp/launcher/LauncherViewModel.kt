/*
 * Launcher-screen view model that exposes the stored user, publishes the check-mode result through
 * checkAudit, chooses the launch-screen image source, and reports a cold-launch analytics event.
 */
package cn.garbevel.syyapp.launcher

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rxutils.RxLiveData
import com.app.base.config.StoragePaths
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User
import com.blankj.utilcode.util.FileUtils
import app.log.Logger
import java.io.File

class LauncherViewModel @ViewModelInject constructor(
    private val appDataSource: AppDataSource
) : RxViewModel() {

    private val _checkAudit = MutableLiveData<Resource<Boolean>>()

    val checkAudit: LiveData<Resource<Boolean>>
        get() = _checkAudit

    val user: User = appDataSource.user()

    fun checkAudit(platform: String, version: String) {
        RxLiveData.bindToLiveData(appDataSource.checkIfCheckMode(platform, version), _checkAudit)
    }

    /**
     * Returns an empty string when no config is stored, isShow is false, or reading the config
     * throws; otherwise getImgUrl picks between the cached file path and the remote url.
     */
    fun checkLaunchScreenImg(): String {
        var imgUrl = ""
        try {
            val localData = LaunchScreenConfigHelper.getLaunchScreenConfig()
            if (localData != null && localData.isShow) {
                imgUrl = getImgUrl(localData)
            }
        } catch (e: Exception) {
            Logger.log("error: ${e}")
        }
        return imgUrl
    }

    private fun getImgUrl(localData: LaunchScreenConfigData): String {
        var imgUrl = localData.url
        try {
            val path = StoragePaths.getCachePath() + "app_launch_screen_catch" + File.separator + "launchScreenImg.png"
            val file = File(path)
            Logger.log("fileSize==${file.length()}")
            // The cached file wins only when it exceeds 102400 bytes and the download flag is set;
            // a 50000-byte file is deleted and the remote url is returned.
            if (file.length() > 102400 && localData.isDownloadSuc) {// 图片大于100kb
                imgUrl = path
            } else {
                FileUtils.delete(file)
            }
        } catch (e: Exception) {
            Logger.log("error: ${e}")
        }
        return imgUrl
    }

    /**
     * The flag is cleared before tracking, so only the first call sends the event.
     */
    fun reportLaunch() {
        if (AnalyticsCollector.isFirstLaunch) {
            AnalyticsCollector.isFirstLaunch = false
            val map = HashMap<String, String>()
            map["page"] = "dynamicIndex"
            map["type"] = "cold"
            AnalyticsCollector.trackEvent("launch", map)
        }
    }

}
