package com.app.base.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.core.content.FileProvider
import cn.garbevel.library.net_lib.HttpClientUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.upgrade.UpgradeException
import com.android.sdk.upgrade.UpgradeInfo
import com.android.sdk.upgrade.UpgradeInteractor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import java.io.File

/**
 * The app's side of the upgrade checker: the server's version check, the update, install and
 * failure dialogs, the downloading tip (a forced update blocks the page while it downloads) and
 * the install of the downloaded apk through the app's file provider.
 */
class AppUpgradeInteractor(private val repository: UpgradeRepository) : UpgradeInteractor {

    override fun requestUpgradeInfo(): Flowable<UpgradeInfo> = repository.checkUpgrade().map {
        UpgradeInfo(it.IsUpdate, it.ForceUpdate, it.Version, it.Durl, it.UpdateLog)
    }

    private fun ask(activity: Activity, title: String, text: String, isForce: Boolean, cancel: String, confirm: String,
                    onCancel: () -> Unit, onConfirm: () -> Unit): Dialog = DimenUtils.showDialog(activity) {
        this.title = title
        contentText = text
        cancelable = !isForce
        canceledOnTouchOutside = false
        // A forced update offers no way out.
        negativeText = if (isForce) "" else cancel
        positiveText = confirm
        this.onCancel = { onCancel() }
        this.onConfirm = { onConfirm() }
    }

    override fun showUpdateDialog(activity: Activity, info: UpgradeInfo, onCancel: () -> Unit, onConfirm: () -> Unit) {
        ask(activity, "发现新版本 ${info.versionName}", info.description, info.isForce, "暂不升级", "立即升级", onCancel, onConfirm)
    }

    override fun showInstallDialog(activity: Activity, isForce: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {
        ask(activity, "更新提示", "新版本已下载完成", isForce, "稍后安装", "立即安装", onCancel, onConfirm)
    }

    override fun startDownload(activity: Activity, isForce: Boolean) {
        if (isForce) ToastProgressDialog.show(activity, "正在下载新版本") else BaseTipsManager.showMessage("正在后台下载新版本")
    }

    override fun hideDownloadingDialog() = ToastProgressDialog.dismiss()

    override fun showDownloadFailedDialog(activity: Activity, isForce: Boolean, error: UpgradeException,
                                          onCancel: () -> Unit, onRetry: () -> Unit) {
        ask(activity, "下载失败", "新版本下载失败，请检查网络后重试", isForce, "取消", "重试", onCancel, onRetry)
    }

    override fun installApk(file: File, info: UpgradeInfo) {
        val context = Utils.getApp()
        val uri = FileProvider.getUriForFile(context, "cn.garbevel.syyapp.file.provider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    override fun checkFile(file: File, digitalAbstract: String?): Boolean =
        digitalAbstract.isNullOrEmpty() || FileUtils.getFileMD5ToString(file).equals(digitalAbstract, ignoreCase = true)

    override fun getOkHttpClient(): OkHttpClient = HttpClientUtil.getHttpClient()
}
