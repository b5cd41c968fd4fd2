/*
 * Warms the video cache by downloading the start of each video through the local caching proxy
 * before it plays. addPreloadTask filters URLs and starts one IO coroutine per URL, tracked in
 * preloadJobs. preload reads about 2 MB and stops early on cancel. getProxyUrl cancels a URL's
 * preload before returning its proxy address.
 */
package com.app.base.player.cache

import android.text.TextUtils
import com.app.base.AppContext
import com.blankj.utilcode.util.NetworkUtils
import app.log.Logger
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class VideoPreloadManager {
    companion object {
        @get:JvmName("currentInstance") @set:JvmName("putInstance")
        var instance: VideoPreloadManager? = null
        fun getInstance(): VideoPreloadManager? {
            if (null == instance) {
                instance = VideoPreloadManager()
            }
            return instance
        }

        fun setInstance(manager: VideoPreloadManager?) {
            instance = manager
        }
    }

    /**
     * Maps each raw URL to its preload job. Both removals pass the job as well, so an older job
     * finishing never drops a newer entry for the same URL.
     */
    private val preloadJobs: ConcurrentHashMap<String, Job> = ConcurrentHashMap()

    private fun preload(videoUrl: String, job: Job) {
        if (TextUtils.isEmpty(videoUrl)) return
        var connection: HttpURLConnection? = null
        try {
            // Fetching through the proxy URL, not the raw one, makes the proxy store the bytes it
            // serves in its cache.
            var proxyUrl: String =
                VideoCacheManager.getOrCreateProxyServer(AppContext.get().applicationContext).getProxyUrl(videoUrl)
            val url: URL = URL(proxyUrl)
            connection = url.openConnection() as HttpURLConnection
            // 设置通用请求属性
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            val inputStream = BufferedInputStream(connection.inputStream)
            val b = ByteArray(8192)
            var sum = -1
            // Reads 8 KB at a time until end of stream, cancellation, or about 2,097,152 bytes (2
            // * 1024 * 1024).
            do {
                val len = inputStream.read(b)
                if (len == -1) return
                sum += len
            } while (!job.isCancelled && sum < 2 * 1024 * 1024)
            connection.disconnect()
            Logger.log("Preload Done : $videoUrl")
        } catch (e: Exception) {
            Logger.log("Preload Exception Url: $videoUrl")
            Logger.log("Preload Exception : $e")
        } finally {
            // 确保关闭连接
            connection?.disconnect()
            preloadJobs.remove(videoUrl, job)
        }
    }

    fun addPreloadTask(rawUrl: String) {

        if(TextUtils.isEmpty(rawUrl)) return
        if (!NetworkUtils.isWifiConnected()) return
        if (!rawUrl.startsWith("http")) return
        if (preloadJobs.containsKey(rawUrl)) return
        var newSupperJob = Job()
        val cacheFile = VideoCacheManager.getOrCreateProxyServer(AppContext.get().applicationContext).c(rawUrl)
        // A file under 1024 bytes is deleted and preloaded again; a larger one returns with
        // nothing to do.
        if (cacheFile.exists()) {
            if (cacheFile.length() < 1024) {
                cacheFile.delete()
            } else {
                return
            }
        } else {
            val tmpCacheFile = VideoCacheManager.getOrCreateProxyServer(AppContext.get().applicationContext).g(rawUrl)
            if (tmpCacheFile.exists() && tmpCacheFile.length() >= 2 * 1024 * 1024) {
                return
            }
        }
        // Rechecks atomically, since another call may have registered the same URL after the
        // containsKey check above.
        if (preloadJobs.putIfAbsent(rawUrl, newSupperJob) != null) return
        CoroutineScope(Dispatchers.IO + newSupperJob).launch {
            ensureActive()
            // Registered before reading starts so getProxyUrl can find and cancel this job.
            preloadJobs.put(rawUrl, newSupperJob)
            preload(rawUrl, newSupperJob)
        }.invokeOnCompletion { preloadJobs.remove(rawUrl, newSupperJob) }
    }

    /** The callers' names for [addPreloadTask]. */
    fun preload(rawUrl: String) = addPreloadTask(rawUrl)

    fun enqueuePreload(rawUrl: String) = addPreloadTask(rawUrl)

    fun getProxyUrl(rawUrl: String?): String {
        if(rawUrl.isNullOrEmpty()) return ""
        if (!preloadJobs.isNullOrEmpty()) {
            // Cancelling marks the job. The read loop in preload then sees isCancelled and stops,
            // leaving the proxy to serve the player.
            preloadJobs[rawUrl]?.cancel()
        }
        return VideoCacheManager.getOrCreateProxyServer(AppContext.get().applicationContext).getProxyUrl(rawUrl)
    }
}
