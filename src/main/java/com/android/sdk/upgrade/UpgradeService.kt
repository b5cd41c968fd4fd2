package com.android.sdk.upgrade

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.io.File

/**
 * Downloads the new version's apk in the background (started by [AppUpgradeChecker.doUpdate]
 * with its url, version and digest) and hands the file, or the failure, back to the checker.
 * It runs while the download does, which is how the checker knows one is running.
 */
class UpgradeService : Service() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var downloading = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("url_key")
        val version = intent?.getStringExtra("version_key")
        if (downloading || url.isNullOrEmpty() || version.isNullOrEmpty()) {
            if (!downloading) stopSelf(startId)
            return START_NOT_STICKY
        }
        downloading = true
        val target = File(File(externalCacheDir ?: cacheDir, "upgrade"), "app-$version.apk")
        val digest = intent?.getStringExtra("digital_abstract_key")
        Thread({
            FileDownloader(url, target.absolutePath, digest, object : FileDownloader.DownloadCallback {
                override fun onProgress(total: Long, current: Long) {}

                override fun onError(e: UpgradeException) = finish { AppUpgradeChecker.processOnDownloadingFileFailed(e) }

                override fun onSuccess(file: File) = finish { AppUpgradeChecker.processOnDownloadingFileSuccessful(file) }
            }).download()
            mainHandler.post { if (downloading) finish {} }
        }, "upgrade-download").start()
        return START_NOT_STICKY
    }

    /** Stops the service first, so the checker no longer sees a download running. */
    private fun finish(report: () -> Unit) {
        mainHandler.post {
            if (downloading) {
                downloading = false
                stopSelf()
            }
            report()
        }
    }
}
