package com.android.sdk.upgrade

import java.io.Closeable
import java.io.File
import java.io.IOException

internal object InternalUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** Makes the directory the file goes in; false when it is not there after. */
    @JvmStatic
    fun makeParentPath(file: File): Boolean {
        val parent = file.parentFile ?: return true
        return parent.isDirectory || parent.mkdirs()
    }

    @JvmStatic
    fun closeIOQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
            }
        }
    }
}
