package com.app.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import com.app.base.AppContext
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * The frames of a video shown as thumbnails (the video edit page's strip): taken off the main thread,
 * each saved as a JPEG in [getCacheDirPath].
 */
object VideoMetaDataUtils {

    private val executor = Executors.newSingleThreadExecutor()

    fun interface ThumbCallback {
        fun onThumb(index: Int, path: String)
    }

    /** The folder the thumbnail frames are saved in (made when missing). */
    fun getCacheDirPath(): String = File(AppContext.getContext().cacheDir, "video_thumbs").apply { mkdirs() }.absolutePath

    /**
     * Takes [frameCount] frames evenly over the video's [duration] (ms), frame i at duration * i / frameCount;
     * [callback] is told each saved frame's index and path on the main thread. A frame that can't be read is skipped.
     */
    fun generateThumbs(context: Context, path: String, duration: Long, frameCount: Int, callback: ThumbCallback) {
        val dir = getCacheDirPath()
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                for (i in 0 until frameCount) {
                    val timeUs = duration * i / frameCount * 1000
                    val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                    val file = File(dir, "thumb_${System.currentTimeMillis()}_$i.jpg")
                    FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    frame.recycle()
                    main.post { callback.onThumb(i, file.absolutePath) }
                }
            } catch (e: Exception) {
                Timber.w(e, "thumbnails of $path")
            } finally {
                retriever.release()
            }
        }
    }
}
