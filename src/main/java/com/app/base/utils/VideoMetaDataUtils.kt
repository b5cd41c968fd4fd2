package com.app.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileOutputStream

/**
 * The video trimming page's thumbnails: frames taken evenly over a video, each saved as a small
 * JPEG in one cache folder (the page empties it before asking for new ones).
 */
object VideoMetaDataUtils {

    /** Told each frame on the main thread: its index (0 = the video's start) and its file. */
    fun interface ThumbCallback {
        fun onThumb(index: Int, path: String)
    }

    private const val THUMB_WIDTH = 160

    fun getCacheDirPath(): String =
        File(Utils.getApp().cacheDir, "video_thumbs").apply { mkdirs() }.absolutePath

    /**
     * Takes [frameCount] frames of the video at [path] ([duration] ms long) off the main thread:
     * frame i at i * duration / frameCount. A frame that can't be read is skipped.
     */
    fun generateThumbs(context: Context, path: String, duration: Long, frameCount: Int, callback: ThumbCallback) {
        val mainHandler = Handler(context.mainLooper ?: Looper.getMainLooper())
        val dir = getCacheDirPath()
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                for (index in 0 until frameCount) {
                    val timeUs = duration * 1000 * index / frameCount
                    val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                    val height = (frame.height * THUMB_WIDTH / frame.width.coerceAtLeast(1)).coerceAtLeast(1)
                    val thumb = Bitmap.createScaledBitmap(frame, THUMB_WIDTH, height, true)
                    val file = File(dir, "thumb_$index.jpg")
                    FileOutputStream(file).use { thumb.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    mainHandler.post { callback.onThumb(index, file.absolutePath) }
                }
            } catch (e: Exception) {
                timber.log.Timber.w(e, "thumbnails of $path")
            } finally {
                retriever.release()
            }
        }.start()
    }
}
