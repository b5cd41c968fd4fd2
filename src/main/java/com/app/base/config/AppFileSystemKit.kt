package com.app.base.config

import com.app.base.AppContext

/** Where the app keeps files on the device. */
object AppFileSystemKit {

    /** The app's own folder on external storage, or its internal files folder without one. */
    @JvmStatic
    fun getAppSDCardExternalStorePath(): String {
        val context = AppContext.getContext()
        return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }

    @JvmStatic
    fun getAppExternalCacheStorage(): String {
        val context = AppContext.getContext()
        return (context.externalCacheDir ?: context.cacheDir).absolutePath
    }

    /** The entries of the cache folders, which "clear cache" deletes one by one (its caller keeps some by name). */
    @JvmStatic
    fun getAppClearableCachePathList(): List<String> {
        val context = AppContext.getContext()
        return listOfNotNull(context.cacheDir, context.externalCacheDir).flatMap { it.listFiles().orEmpty().toList() }
            .map { it.absolutePath }
    }
}
