package com.android.sdk.upgrade

import android.app.Activity
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import java.io.File

/**
 * What the app gives the upgrade checker ([AppUpgradeChecker.setInteractor]): the version check,
 * the dialogs, the HTTP client of the download, the check of the downloaded file and its install.
 */
interface UpgradeInteractor {

    fun requestUpgradeInfo(): Flowable<UpgradeInfo>

    fun showUpdateDialog(activity: Activity, info: UpgradeInfo, onCancel: () -> Unit, onConfirm: () -> Unit)

    fun showInstallDialog(activity: Activity, isForce: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit)

    fun startDownload(activity: Activity, isForce: Boolean)

    fun hideDownloadingDialog()

    fun showDownloadFailedDialog(activity: Activity, isForce: Boolean, error: UpgradeException, onCancel: () -> Unit, onRetry: () -> Unit)

    fun installApk(file: File, info: UpgradeInfo)

    /** True when the file is the one the digest names (a null digest accepts any file). */
    fun checkFile(file: File, digitalAbstract: String?): Boolean

    fun getOkHttpClient(): OkHttpClient
}
