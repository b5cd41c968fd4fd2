package com.app.base.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.core.content.FileProvider
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.upgrade.UpgradeException
import com.android.sdk.upgrade.UpgradeInfo
import com.android.sdk.upgrade.UpgradeInteractor
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.UploadProgressDialog
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import java.io.File

/**
 * The app's side of the upgrade checker (AppContext sets it): the version check through [UpgradeRepository], the
 * prompts as the app's confirm dialogs, the MD5 check of the downloaded file and its install by the system installer.
 */
class AppUpgradeInteractor(private val repository: UpgradeRepository) : UpgradeInteractor {

    private val client = OkHttpClient()
    private var downloadingDialog: Dialog? = null

    override fun requestUpgradeInfo(): Flowable<UpgradeInfo> = repository.checkUpgrade().map {
        UpgradeInfo(it.IsUpdate, it.ForceUpdate, it.Version, it.Durl, it.UpdateLog)
    }

    override fun showUpdateDialog(activity: Activity, info: UpgradeInfo, onCancel: () -> Unit, onConfirm: () -> Unit) =
        confirm(activity, "发现新版本 ${info.versionName}", info.description, "立即更新", info.isForce, onCancel, onConfirm)

    override fun showInstallDialog(activity: Activity, isForce: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) =
        confirm(activity, "新版本已下载完成", "", "立即安装", isForce, onCancel, onConfirm)

    /** A forced upgrade waits in a dialog that can't be closed; any other downloads in the background. */
    override fun startDownload(activity: Activity, isForce: Boolean) {
        if (!isForce) {
            BaseTipsManager.showMessage("正在后台下载新版本")
            return
        }
        downloadingDialog = UploadProgressDialog(activity, "正在下载新版本", "请不要离开应用").apply {
            setCancelable(false)
            show()
        }
    }

    override fun hideDownloadingDialog() {
        downloadingDialog?.dismiss()
        downloadingDialog = null
    }

    override fun showDownloadFailedDialog(activity: Activity, isForce: Boolean, error: UpgradeException, onCancel: () -> Unit, onRetry: () -> Unit) =
        confirm(activity, "新版本下载失败", "", "重试", isForce, onCancel, onRetry)

    override fun installApk(file: File, info: UpgradeInfo) {
        val app = Utils.getApp()
        val uri = FileProvider.getUriForFile(app, "cn.garbevel.syyapp.file.provider", file)
        app.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun checkFile(file: File, digitalAbstract: String?): Boolean =
        digitalAbstract == null || EncryptUtils.encryptMD5File2String(file).equals(digitalAbstract, ignoreCase = true)

    override fun getOkHttpClient(): OkHttpClient = client

    private fun confirm(activity: Activity, title: String, message: String, action: String, isForce: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {
        DialogManager.showConfirmDialog(activity) {
            title(title)
            if (message.isNotEmpty()) message(message)
            positiveText(action)
            cancelable(!isForce)
            cancelableOnTouchOutside(false)
            onConfirm { onConfirm() }
            onCancel { onCancel() }
        }
    }
}
