/*
 * Copies a file at a path into a shared MediaStore collection on API 29 and newer, and returns the
 * new content URI or null. copyToMediaStore and insertMedia only forward their arguments to
 * copyFileToMediaStore. That method inserts a row whose display name, description, optional
 * relative path and MIME type come from the arguments and the MediaType, then streams the file's
 * bytes into that row. The content resolver comes from AppContext. An IOException during the copy
 * is logged and the inserted row is deleted.
 */
package com.app.base.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils

import androidx.annotation.RequiresApi

import com.app.base.AppContext

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * 通过MediaStore 把应用私有目录中的图片、视频等文件复制到公有目录
 */
class AndroidQMediaUtils {
    /**
     * Picks both the target collection and a fixed MIME type; the file's real format is never
     * checked.
     */
    enum class MediaType {
        IMAGE,
        VIDEO,
        DOWNLOAD
    }

    companion object {
        /**
         * description 通过MediaStore 把私有的文件 复制到公有目录
         *
         * @param srcFilePath 需要复制到外部存储的文件绝对路径
         * @param displayName displayName 要保存的文件名 也可以是图片名称
         * @param mediaType   保存的文件类型 目前支持IMAGE VIDEO DOWNLOAD 传MediaType类型
         * @param description 文件描述
         * @param imagePath   可选的相对路径
         *
         * @return uri 成功复制后的uri
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        fun copyToMediaStore(srcFilePath: String?, displayName: String?, mediaType: MediaType, description: String?, imagePath: String?): Uri? =
            copyFileToMediaStore(srcFilePath, displayName, mediaType, description, imagePath)

        /** As [copyFileToMediaStore]: [directory] is the description, [relativeDirectory] the folder under the collection. */
        @RequiresApi(Build.VERSION_CODES.Q)
        fun insertMedia(filePath: String?, fileName: String?, mediaType: MediaType, directory: String?, relativeDirectory: String?): Uri? =
            copyFileToMediaStore(filePath, fileName, mediaType, directory, relativeDirectory)

        /**
         * Needs API 29 because RELATIVE_PATH and MediaStore.Downloads exist only from that level.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        fun copyFileToMediaStore(
            srcFilePath: String?,
            displayName: String?,
            mediaType: MediaType,
            description: String?,
            imagePath: String?
        ): Uri? {
            //没有文件 直接返回
            val file = File(srcFilePath)
            // A directory or a missing file returns null before any MediaStore row is created.
            if (file.isDirectory || !file.exists()) {
                return null
            }
            // These are declared outside try so that catch can delete the inserted row and finally
            // can close both streams.
            var inputStream: InputStream? = null
            var os: OutputStream? = null
            var insert: Uri? = null
            try {
                inputStream = FileInputStream(file)
                val values = ContentValues()
                val contentResolver: ContentResolver =
                    AppContext.get().applicationContext.contentResolver
                values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, displayName)
                // The image DESCRIPTION column is written for every media type.
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description)
                // A null or empty imagePath leaves RELATIVE_PATH unset.
                if (!TextUtils.isEmpty(imagePath)) {
                    values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, imagePath)
                }
                // For example, VIDEO writes "video/mp4" and inserts into
                // Video.Media.EXTERNAL_CONTENT_URI; insert returns the new row's URI, or null if
                // the provider refuses it.
                when (mediaType) {
                    MediaType.VIDEO -> {
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                        insert = contentResolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    }
                    MediaType.IMAGE -> {
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        insert = contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    }
                    MediaType.DOWNLOAD -> {
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                        insert = contentResolver.insert(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            values
                        )
                    }
                    else -> {
                    }
                }
                // With no row there is nothing to delete; only the input stream is open, so it is
                // closed before returning null.
                if (insert == null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        timber.log.Timber.d("MediaQUtils%s", e.message)
                    }
                    return null
                }
                os = contentResolver.openOutputStream(insert)
                if (os == null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        timber.log.Timber.d("MediaQUtils%s", e.message)
                    }
                    return null
                }
                // Copies in 8192-byte chunks until read returns -1; only len bytes are written
                // each time, so a final read of 100 bytes writes just 100.
                val buffer = ByteArray(8192)
                var len: Int
                while (inputStream.read(buffer).also { len = it } != -1) {
                    os.write(buffer, 0, len)
                }
                inputStream.close()
                os.close()
                try {
                    inputStream.close()
                    os.close()
                } catch (e: IOException) {
                    timber.log.Timber.d("MediaQUtils%s", e.message)
                }
                return insert
            } catch (e: IOException) {
                // The URI is still set if the failure came after the insert, so the partly written
                // row is removed and the method falls through to return null.
                timber.log.Timber.d("MediaQUtils%s", e.message)
                insert?.let {
                    AppContext.get().applicationContext.contentResolver.delete(it, null, null)
                }
            } finally {
                // This runs on every path, including the early returns; errors from close are only
                // logged.
                try {
                    inputStream?.close()
                    os?.close()
                } catch (e: IOException) {
                    timber.log.Timber.d("MediaQUtils%s", e.message)
                }
            }
            return null
        }
    }
}
