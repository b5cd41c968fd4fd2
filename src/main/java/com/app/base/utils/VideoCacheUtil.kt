package com.app.base.utils

import android.content.Context
import java.io.File

object VideoCacheUtil {

    /** The folder the video cache proxy keeps its files in (see VideoCacheManager). */
    const val CACHE_FOLDER = "app_video_catch"

    /** Deletes the cached videos, wherever the cache was made. */
    @JvmStatic
    fun clearCache(context: Context) {
        listOfNotNull(context.externalCacheDir, context.cacheDir).forEach { File(it, CACHE_FOLDER).deleteRecursively() }
    }
}
