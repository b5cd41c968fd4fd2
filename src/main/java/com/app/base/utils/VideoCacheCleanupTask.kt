/*
 * Empties the video_cut and img_cache cache directories when run as an RxTask.
 */
package com.app.base.utils

import android.content.Context
import cn.garbevel.common.rx.RxTask
import cn.garbevel.common.xlog.PathUtil

internal class VideoCacheCleanupTask(private val context: Context) : RxTask {
    override fun run() {
        val videoCutCache = PathUtil.mkCacheFile(context, "video_cut")
        val imgCache = PathUtil.mkCacheFile(context, "img_cache")

        // A null, missing or non-directory path is skipped. Only direct children are deleted and
        // delete results are ignored, so subdirectories that still hold files stay, because
        // File.delete removes only empty directories.
        if (videoCutCache != null && videoCutCache.exists() && videoCutCache.isDirectory) {
            videoCutCache.listFiles()?.let {
                if (it.isNotEmpty()) {
                    for (file in it) file.delete()
                }
            }
        }

        if (imgCache != null && imgCache.exists() && imgCache.isDirectory) {
            imgCache.listFiles()?.let {
                if (it.isNotEmpty()) {
                    for (file in it) file.delete()
                }
            }
        }
    }

}
