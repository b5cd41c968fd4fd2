package cn.garbevel.library.net_lib.utils.etag

import android.graphics.BitmapFactory
import java.io.File

/** The file's size in bytes (0 when it does not exist). */
fun File.fileSize(): Long = if (exists()) length() else 0L

/** Whether the file is a readable image: it exists, is not empty and its size decodes. */
fun File.isValid(): Boolean {
    if (!exists() || length() == 0L) return false
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(absolutePath, options)
    return options.outWidth > 0 && options.outHeight > 0
}
