/*
 * Gives the launcher screen two things: a check-mode flag fetched for a platform and version and
 * published as a Resource through LiveData, and the stored user.
 */
package cn.garbevel.syyapp.launcher

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rx.RetryUtils
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.User

class LauncherViewModule @ViewModelInject constructor(
        private val appDataSource: AppDataSource

) : RxViewModel() {

    private val checkModeResult = MutableLiveData<Resource<Boolean>>()

    fun getCheckModeResult(): LiveData<Resource<Boolean>> = checkModeResult

    fun requestCheckMode(platform: String, version: String) {
        RetryUtils.subscribeWithLiveData(appDataSource.checkIfCheckMode(platform, version), checkModeResult)
    }

    /**
     * The reference is fetched once when the view model is constructed and is never refreshed.
     */
    val user: User = appDataSource.user()

}
