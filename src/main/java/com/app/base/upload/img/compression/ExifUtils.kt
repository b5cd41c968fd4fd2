package com.app.base.upload.img.compression

import androidx.exifinterface.media.ExifInterface
import timber.log.Timber

/**
 * Carries a photo's EXIF data (orientation, time, place...) over to its compressed copy.
 */
object ExifUtils {

    private val TAGS = arrayOf(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF
    )

    /** A file without EXIF support is left as it is. */
    @JvmStatic
    fun copyExif(srcPath: String, destPath: String) {
        try {
            val src = ExifInterface(srcPath)
            val dest = ExifInterface(destPath)
            for (tag in TAGS) {
                src.getAttribute(tag)?.let { dest.setAttribute(tag, it) }
            }
            dest.saveAttributes()
        } catch (e: Exception) {
            Timber.w(e, "copyExif %s -> %s", srcPath, destPath)
        }
    }
}
