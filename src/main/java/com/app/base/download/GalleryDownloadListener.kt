/*
 * Drives the progress dialog and the gallery hand-off for downloads started by
 * DownloadMaterial.startDownload. Every update goes through downloadMaterial.toastDialog, so it
 * acts on whichever dialog that field holds at the time. On Android 10 and later, the finished
 * file sits in filesDir and is inserted into MediaStore off the main thread, then deleted. Below
 * Android 10, it already sits in DCIM/Camera and only a media scan is broadcast. Each branch that
 * completes dismisses the dialog and shows a toast.
 */
package com.app.base.download

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.utils.AndroidQMediaUtils
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GalleryDownloadListener constructor(
    private val downloadMaterial: DownloadMaterial,
    private val materialType: Int,
    downloadUrl: String?,
    tag: Any?
) : DownloadListener(tag) {

    override fun onStart(progress: Progress) {
        Logger.log("onStart:%s", progress.toString())
    }

    override fun onProgress(progress: Progress) {
        Logger.log("onProgress:%s", progress.toString())
        // A totalSize of zero or less means the length is unknown, so the dialog is left as it is.
        // With a known size, a fraction of 0.425 shows 42.
        if (progress.totalSize > 0) {
            downloadMaterial.toastDialog?.updateProgress((progress.fraction * 100.0f).toInt(), false)
        }
    }

    override fun onError(progress: Progress) {
        downloadMaterial.toastDialog?.dismiss()
        BaseTipsManager.showMessage("保存失败")
        Logger.log("onError:%s", progress.toString())
    }

    override fun onFinish(file: File, progress: Progress) {
        Logger.log("onFinish:%s", progress.toString())
        // Sets 100% before the copy or scan, which can take a moment.
        downloadMaterial.toastDialog?.updateProgress(100, false)
        // 当前安卓系统版本 >= Android 10版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The MediaStore step needs the activity's lifecycleScope; with any other context,
            // none of the steps below run.
            if (downloadMaterial.context is AppCompatActivity) {
                (downloadMaterial.context).lifecycleScope.launch(Dispatchers.Main) {
                    downloadMaterial.context.lifecycleScope.apply {
                        // insertMedia runs on IO, and the coroutine resumes on Main, where the
                        // dialog and toast are touched. lifecycleScope cancels this work if the
                        // activity is destroyed.
                        val uri = async(context = Dispatchers.IO) {
                            val relativeDirectory =
                                "${Environment.DIRECTORY_DCIM}${File.separator}Camera${File.separator}"
                            // Uses the same materialType rule as startDownload's choice of
                            // extension.
                            val mediaType = if (materialType == 6) {
                                AndroidQMediaUtils.MediaType.VIDEO
                            } else {
                                AndroidQMediaUtils.MediaType.IMAGE
                            }
                            AndroidQMediaUtils.insertMedia(
                                filePath = file.absolutePath,
                                fileName = file.name,
                                mediaType = mediaType,
                                directory = "product_media",
                                relativeDirectory = relativeDirectory,
                            )
                        }.await()
                        // A null uri counts as failure, and the downloaded file then stays in
                        // filesDir.
                        if (uri != null) {
                            // 插入成功后删除之前下载到内部存储的文件
                            if (file.exists()) {
                                // The private copy is removed only after a successful insert.
                                file.delete()
                            }
                            AppContext.get().sendBroadcast(
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(
                                    uri
                                )
                            )
                            downloadMaterial.toastDialog?.dismiss()
                            BaseTipsManager.showMessage("已保存至相册")
                        } else {
                            // 插入失败，保存失败
                            downloadMaterial.toastDialog?.dismiss()
                            BaseTipsManager.showMessage("保存失败")
                        }
                    }
                }
            }
        } else {  // 当前安卓系统版本 < Android 10版本
            // Uri.fromFile gives a file URI for the file already in DCIM/Camera.
            AppContext.get().sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(
                    Uri.fromFile(file)
                )
            )
            downloadMaterial.toastDialog?.dismiss()
            BaseTipsManager.showMessage("已保存至相册")
        }
    }

    override fun onRemove(progress: Progress) {
    }
}
