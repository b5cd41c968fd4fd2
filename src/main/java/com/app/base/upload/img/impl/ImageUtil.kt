package com.app.base.upload.img.impl

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    /** Writes the bitmap as a JPEG of the given quality; false when it could not be written. */
    @JvmStatic
    fun saveBitmapToSDCardJPEG(bitmap: Bitmap?, filePath: String, quality: Int): Boolean {
        if (bitmap == null) return false
        return try {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } catch (e: Exception) {
            false
        }
    }
}
