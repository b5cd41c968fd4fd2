/*
 * Runs a shell command, reads its whole output and extracts the total memory figure to store in a
 * device record. The lowercased output is searched for a memtotal entry followed by kb. The number
 * between them is saved as the RAM size in kilobytes. The record is saved whether or not a size
 * was found.
 */
package com.app.base.utils

import android.text.TextUtils
import com.tencent.bugly.crashreport.CrashReport
import app.log.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

fun checkRAMSize(cmd: String, device: DeviceInfo) {
    var process: Process? = null
    var br: BufferedReader? = null
    var buf: StringBuffer? = null
    val runtime = Runtime.getRuntime()
    try {
        process = runtime.exec(cmd)
        val `in` = process.getInputStream()
        br = BufferedReader(InputStreamReader(`in`))
        var len: Int
        val c = CharArray(1024)

        buf = StringBuffer()
        // Reads in 1024-character chunks until the end of the stream.
        while ((br.read(c)).also { len = it } != -1) {
            buf.append(c, 0, len)
        }
        br.close()
    } catch (e: IOException) {
        e.printStackTrace()
        CrashReport.postCatchedException(RuntimeException("run shell cmd error:", e))
        // A null buffer marks a failed run, so the record is saved below without a size.
        buf = null
    } finally {
        try {
            br?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        process?.destroy()
    }
    if (buf == null) {
        DeviceInfoHelper.saveDeviceInfo(device)
        return
    }
    val details = buf.toString().toLowerCase(Locale.CHINA)
    Logger.info(">>>>detail:\n$details")
    val startIndex = details.indexOf("memtotal")
    // The first kb anywhere in the output ends the number, so the check requires it to come after
    // memtotal.
    val endIndex = details.indexOf("kb")
    if (startIndex < 0 || endIndex <= 0 || endIndex <= startIndex) {
        DeviceInfoHelper.saveDeviceInfo(device)
        return
    }
    // Skips the one character after the key, such as the colon in a line like MemTotal: 3884524
    // kB, then trims spaces to leave 3884524.
    val ramMemKB = details.substring(startIndex + "memtotal".length + 1, endIndex).trim()
    Logger.error(">>>>size:${ramMemKB} KB")

    if (TextUtils.isDigitsOnly(ramMemKB)) {
        val ramMemLong = ramMemKB.toLong()
        // Example: 3884524 KB gives 3793 MB and a logged 3793 / 1024 + 1 = 4 GB; only the KB value
        // is stored.
        val ramMemMB = ramMemLong / 1024
        Logger.error(">>>>$ramMemMB MB")
        Logger.error(">>>>${ramMemMB / 1024 + 1} GB")
        device.ram = ramMemLong
        DeviceInfoHelper.saveDeviceInfo(device)
    }else{
        DeviceInfoHelper.saveDeviceInfo(device)
    }
}
