/*
 * Sets up Mars xlog as an asynchronous file logger under the app's external files directory and
 * routes Android-style log calls into it. It also packs the log folder into an AES-encrypted zip
 * for export. initXLog loads the native libraries and installs the Xlog implementation, so it must
 * run before log output reaches files. compressLog flushes, then reads the same directory, since
 * both resolve it through getXLogPath.
 */
package com.app.base.debug

import android.content.Context
import com.app.base.config.AppFileSystemKit
import com.app.base.utils.formatMilliseconds
import com.app.base.utils.timestampMillis
import com.blankj.utilcode.util.FileUtils
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import timber.log.Timber

fun initXLog(context: Context, debugModel: Boolean) {
    // The shared C++ runtime is loaded before marsxlog so that the native logger's runtime
    // dependency is already present.
    System.loadLibrary("c++_shared")
    System.loadLibrary("marsxlog")
    val logConfig = Xlog.XLogConfig()
    logConfig.mode = Xlog.AppednerModeAsync
    logConfig.logdir = getXLogPath(context)
    logConfig.nameprefix = "syyapp"
    logConfig.pubkey = ""
    logConfig.compressmode = Xlog.ZLIB_MODE
    logConfig.compresslevel = 0
    logConfig.cachedir = ""
    logConfig.cachedays = 5
    if (debugModel) {
        logConfig.level = 0
    } else {
        logConfig.level = 0
    }
    Xlog.setConsoleLogOpen(false)
    // The appender is opened before setLogImp, so every call routed through Log after this point
    // has an open file target.
    Xlog.appenderOpen(logConfig)
    Log.setLogImp(Xlog())
}

private fun getXLogPath(context: Context): String {
    return "${context.getExternalFilesDir("")}/xlog/log"
}

fun flushXLog() {
    // Flushing the appender synchronously pushes buffered async entries to disk; compressLog
    // depends on this before it reads the files.
    Log.appenderFlushSync(true)
}

// priority uses android.util.Log levels (2 = VERBOSE ... 7 = ASSERT)
fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    // Null and empty tags both fall back to one fixed tag, so every entry still carries a tag.
    val tagTemp = if (tag.isNullOrEmpty()) "XLOG" else tag
    when (priority) {
        android.util.Log.VERBOSE -> Log.v(tagTemp, message)
        android.util.Log.DEBUG -> Log.d(tagTemp, message)
        android.util.Log.INFO -> Log.i(tagTemp, message)
        android.util.Log.WARN -> Log.w(tagTemp, message)
        // Only the ERROR branch uses the throwable; every other priority drops t. Priorities
        // outside the six listed match no branch and are discarded without output.
        android.util.Log.ERROR -> if (t != null) {
            Log.printErrStackTrace(tagTemp, t, message)
        } else {
            Log.e(tagTemp, message)
        }

        // ASSERT has no separate level here and is written as an error entry.
        android.util.Log.ASSERT -> Log.e(tagTemp, message)
    }
}

/**
 * Returns the finished zip, or null when the log directory is missing or empty, or when zipping
 * throws.
 */
fun compressLog(context: Context): File? {
    flushXLog()
    val xlogPath = getXLogPath(context)
    val xloggers: File = File(xlogPath)
    val files = xloggers.listFiles()
    // listFiles gives null when the path is not a readable directory, which is handled like an
    // empty folder.
    if (files.isNullOrEmpty()) {
        return null
    }
    val newFileName = AppFileSystemKit.getAppSDCardExternalStorePath() +
            "/xlog/" +
            formatMilliseconds(timestampMillis()) +
            "-log.zip"
    val toZipfile: File = File(newFileName)
    // Any existing file with the same name is removed first, because zip4j would otherwise add
    // entries to that archive instead of starting a new one.
    FileUtils.delete(toZipfile)
    FileUtils.createOrExistsDir(toZipfile.parentFile)
    return try {
        val password = "<zip-password>".toCharArray()
        val zipFile = ZipFile(toZipfile, password)
        val zipParameters = ZipParameters()
        zipParameters.setEncryptFiles(true)
        zipParameters.setEncryptionMethod(EncryptionMethod.AES)
        zipParameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256)
        // Running in the caller's thread makes addFolder block until writing ends, so the returned
        // file is complete.
        zipFile.setRunInThread(false)
        zipFile.addFolder(xloggers, zipParameters);
        Timber.d("compressLog success")
        toZipfile
    } catch (e: Exception) {
        Timber.e(e, "compressLog failed")
        null
    }

}
