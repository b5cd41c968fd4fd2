/*
 * Keeps the image_compress folder under the app's external cache in check. When the folder exceeds
 * 1 GiB, its size cannot be read, or external storage has 5 GiB or less free, the folder's
 * top-level files are deleted. The single instance is created lazily through the Holder object,
 * and any exception during the check is only logged.
 */
package cn.garbevel.syyapp.main.util

import android.os.Environment
import android.os.StatFs
import cn.garbevel.library.net_lib.utils.etag.folderSize
import com.app.base.config.AppFileSystemKit
import app.log.Logger
import java.io.File

class CompressCacheUtil private constructor() {

    fun checkCompressCacheDir() {
        try {
            // 检测缓存文件夹是否需要删文件
            if (isCacheDirNeedClear() || !hasEnoughSpace()) {
                // 需要删除文件
                val dir = File(
                    AppFileSystemKit.getAppExternalCacheStorage() + File.separator + "image_compress"
                )
                deleteFiles(dir)
            }
        } catch (e: java.lang.Exception) {
            Logger.error("error: $e")
        }
    }

    /**
     * 删除文件夹里所有文件
     */
    private fun deleteFiles(cacheFolder: File) {
        // Only plain files directly inside the folder are deleted; subfolders and their contents
        // stay, and a missing folder gives null and deletes nothing.
        val files = cacheFolder.listFiles()
        files?.forEach {
            if (!it.isDirectory) {
                if (it.exists()) it.delete()
            }
        }
    }

    /**
     * 磁盘空间是否够用
     */
    private fun hasEnoughSpace(): Boolean {
        // Unmounted external storage counts as enough space, so only the folder size can then
        // trigger clearing.
        return if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            true
        } else {
            val stat =
                StatFs(Environment.getExternalStorageDirectory().path)
            val blockSize: Long = stat.blockSizeLong
            val availableBlocks: Long = stat.availableBlocksLong
            // Example: 4096-byte blocks times 1,310,720 free blocks is exactly 5 GiB, giving 5.0,
            // which is not above 5, so the folder gets cleared.
            val freeSize = blockSize * availableBlocks * 1.0f / 1024 / 1024 / 1024
            freeSize > 5
        }
    }

    /**
     * 缓存文件夹是否需要清理
     */
    private fun isCacheDirNeedClear(): Boolean {

        return try {
            //文件夹大于 1G
            val fileDir = File(
                AppFileSystemKit.getAppExternalCacheStorage() + File.separator + "image_compress"
            )
            val size = fileDir.folderSize()
            // Example: 1,610,612,736 bytes gives 1.5, which is above 1; exactly 1 GiB gives 1.0
            // and does not trigger clearing.
            val sizeDouble = size * 1.0f / 1024 / 1024 / 1024 > 1
            sizeDouble
        } catch (e: java.lang.Exception) {
            Logger.error("error: $e")
            true
        }
    }

    companion object {
        @get:Synchronized
        val instance: CompressCacheUtil
            get() = Holder.instance
    }

    private object Holder {
        val instance: CompressCacheUtil = CompressCacheUtil()
    }
}
