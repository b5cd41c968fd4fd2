package com.android.sdk.mediaselector.common

import android.content.Context
import java.io.File

/**
 * Files the selector writes: photos taken with the camera go to the app's own pictures folder.
 */
object StorageUtils {

    /** A new file path in the app's pictures folder, named by the time, ending in [suffix]. */
    @JvmStatic
    fun createInternalPicturePath(context: Context, suffix: String): String {
        val dir = File(context.filesDir, "pictures")
        dir.mkdirs()
        return File(dir, "IMG_" + System.currentTimeMillis() + suffix).absolutePath
    }
}
