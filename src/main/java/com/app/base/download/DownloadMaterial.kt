/*
 * Downloads a remote file with OkDownload, either into the device gallery with a progress dialog
 * or into a folder the caller names. download checks the URL and the activity context, then starts
 * at once if storage permissions are held. Otherwise it shows a prompt whose confirm button
 * requests write access, and PermissionCallback resumes through downloadAfterPermission.
 * startDownload picks the folder and name by SDK level, shows toastDialog and registers a
 * GalleryDownloadListener that reads toastDialog and context back from this object. downloadToFile
 * registers a FileDownloadListener and shows no dialog.
 */
package com.app.base.download

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.log.Logger
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.AppContext
import com.app.base.widget.dialog.DownloadToastDialog
import com.blankj.utilcode.util.PermissionUtils
import com.lzy.okgo.request.GetRequest
import com.lzy.okserver.OkDownload
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import java.io.File
import javax.inject.Inject

/**
 * Hilt gives each activity scope its own instance, so toastDialog belongs to one page.
 */
@ActivityScoped
class DownloadMaterial @Inject constructor(
    @ActivityContext
    val context: Context
) {
    /**
     * Called by PermissionCallback after a grant; it skips the URL and permission checks that
     * download already made.
     */
    fun downloadAfterPermission(
        downloadUrl: String,
        materialType: Int
    ) {
        startDownload(downloadUrl, materialType)
    }

    private fun startDownload(
        downloadUrl: String,
        materialType: Int
    ) {
        var downloadPath = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Environment.DIRECTORY_DCIM}${File.separator}Camera"
        // The extension is added only below SDK 29. From SDK 29 on, the file keeps its bare name
        // in filesDir, and GalleryDownloadListener later copies it into MediaStore.
        var fileExtension = ".png"
        // 29: Build.VERSION_CODES.Q
        if (Build.VERSION.SDK_INT >= 29) {
            // 先下载到应用目录，再插入 MediaStore
            downloadPath = AppContext.get().filesDir.absolutePath
        } else if (materialType == 6) {
            // 素材类型 6 为视频
            fileExtension = ".mp4"
        }
        var downloadName = DimenUtils.fileNameOf(downloadUrl)
        // An empty name stays empty rather than becoming only ".png". For example, "abc" on SDK 28
        // becomes "abc.mp4" for type 6 and "abc.png" for any other type.
        if (downloadName.isNotEmpty() && Build.VERSION.SDK_INT < 29) {
            downloadName += fileExtension
        }
        // Each call replaces the field, and listeners read the field when their callbacks run, so
        // an earlier download's callbacks act on the newest dialog.
        toastDialog = DownloadToastDialog(context)
        toastDialog?.let {
            it.setCanceledOnTouchOutside(false)
            toastDialog?.show()
        }
        val request = GetRequest<File>(downloadUrl)
        Logger.log("Download path=%s name=%s", downloadPath, downloadName)
        // The URL serves as both the task tag and the listener tag.
        OkDownload.request(downloadUrl, request).apply {
            folder(downloadPath)
            fileName(downloadName)
            save()
            register(
                GalleryDownloadListener(
                    downloadMaterial = this@DownloadMaterial,
                    materialType = materialType,
                    tag = downloadUrl,
                    downloadUrl = downloadUrl
                )
            )
            start()
        }
    }

    /**
     * Shared with GalleryDownloadListener, which updates and dismisses it; null before the first
     * startDownload and after release.
     */
    internal var toastDialog: DownloadToastDialog? = null

    fun dismissDialog() {
        // Dismisses only a dialog that is showing, and keeps the reference, so later callbacks can
        // still reach it.
        toastDialog?.takeIf { it.isShowingDialog() }?.dismiss()
    }

    /** The page is going away: its download dialog closes (the download itself goes on). */
    fun release() {
        dismissDialog()
        toastDialog = null
    }

    fun download(
        downloadUrl: String,
        materialType: Int
    ) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return
        }

        // Requires an AppCompatActivity context, which is needed later for the permission request
        // and lifecycleScope, and a URL containing "http" in any case; otherwise it returns
        // silently.
        if (!(context is AppCompatActivity && (downloadUrl.contains("http", true)
                || downloadUrl.contains("https", true)))
        ) {
            return
        }

        // Both read and write access must already be granted to skip the prompt.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownload(downloadUrl, materialType)
        } else {
            DimenUtils.showConfirmDialog(context) {
                setTitle("提醒")
                setContentText("当您下载或者保存图片到图库时，我们会申请访问您的图库权限")
                setOnConfirm {
                    // The prompt dialog is handed to the callback so that a denial can reuse its
                    // context for the settings guide.
                    PermissionRequester.requestPermissions(
                        (context as AppCompatActivity),
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PermissionCallback(this@showConfirmDialog, this@DownloadMaterial, downloadUrl, materialType)
                    )
                }
            }
        }
    }

    /**
     * saveUrl is joined straight to saveName. For example, "/data/x/" + "a.pdf" gives
     * "/data/x/a.pdf", so the folder needs a trailing separator.
     */
    fun downloadToFile(
        downloadUrl: String,
        saveName: String,
        saveUrl: String
    ) {

        if(downloadUrl.isEmpty() || saveUrl.isEmpty() || saveName.isEmpty()){
            return
        }

        if (!(context is AppCompatActivity && (downloadUrl.contains("http", true)
                || downloadUrl.contains("https", true)))
        ) {
            return
        }
        Logger.log("saveUrl===$saveUrl")
        Logger.log("saveName===$saveName")
        val file = File("$saveUrl$saveName")
        // An old file at that path is removed first, so the new download replaces it.
        if (file.exists()) {
            file.delete()
        }
        var request = GetRequest<File>(downloadUrl)
        OkDownload.request(downloadUrl, request).apply {
            folder(saveUrl)
            fileName(saveName)
            save()
            register(FileDownloadListener(
                file = file,
                saveName = saveName,
                tag = downloadUrl,
                downloadUrl = downloadUrl
            ))
            start()
        }
    }


}
