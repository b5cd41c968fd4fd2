package com.app.base.upload.img.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.app.base.AppContext
import java.io.File

/**
 * Applies a photo's EXIF rotation to its pixels, so that viewers that ignore EXIF show it upright.
 */
class ImageRotateUtil private constructor() {

    /**
     * The path of an upright copy (in the cache folder) of the photo, or the photo's own path when
     * it needs no rotation or cannot be read.
     */
    fun doRotateImageAndSave(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val degrees = try {
            ExifInterface(path).rotationDegrees
        } catch (e: Exception) {
            0
        }
        if (degrees == 0) return path
        val source = BitmapFactory.decodeFile(path) ?: return path
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        val target = File(AppContext.getContext().cacheDir, "rotate_" + File(path).name)
        return if (ImageUtil.saveBitmapToSDCardJPEG(rotated, target.absolutePath, 100)) target.absolutePath else path
    }

    companion object {
        private val INSTANCE = ImageRotateUtil()

        @JvmStatic
        fun getInstance(): ImageRotateUtil = INSTANCE
    }
}
