/*
 * Handles OkDownload callbacks for downloads started by DownloadMaterial.downloadToFile and reacts
 * only to how each one ends. Success posts saveName on the "receiver_download_suc" bus channel,
 * and an error deletes the target file.
 */
package com.app.base.download

import app.log.Logger
import com.app.base.livedata.base.LiveBusHolder
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File

class FileDownloadListener constructor(
    private val file: File,
    private val saveName: String,
    downloadUrl: String,
    tag: Any?
) : DownloadListener(tag) {


    override fun onStart(progress: Progress) {
    }

    override fun onProgress(progress: Progress) {

    }

    override fun onError(progress: Progress) {
        Logger.log("onError:%s", progress.toString())
        file.delete()
    }

    override fun onFinish(t: File, progress: Progress) {
        // postValue lets this run off the main thread; observers get the name, not the path.
        LiveBusHolder.liveBus.channel<String>("receiver_download_suc").postValue(saveName)
        Logger.log("onFinish:%s", progress.toString())
    }

    override fun onRemove(progress: Progress) {
    }
}
