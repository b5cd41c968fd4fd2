/*
 * Builds the version-check request body from the OS type, the Android release string and the app's
 * version name, then sends it through UpgradeApi created from the given RetrofitHelp.
 */
package com.app.base.upgrade

import android.os.Build
import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net.rxjava.resultExtractor
import com.blankj.utilcode.util.AppUtils
import io.reactivex.Flowable

class UpgradeRepository(retrofitHelp: RetrofitHelp) {

    private val api: UpgradeApi = retrofitHelp.createRetrofitFrom(UpgradeApi::class.java)

    fun checkUpgrade(): Flowable<UpgradeResponse> {
        val map = mapOf(
            "OsType" to "android",
            "OsVer" to Build.VERSION.RELEASE,
            "AppVer" to AppUtils.getAppVersionName())

        // resultExtractor turns the stream of HttpResult wrappers into a stream of
        // UpgradeResponse.
        return api.checkVersion(map).resultExtractor()
    }

}
