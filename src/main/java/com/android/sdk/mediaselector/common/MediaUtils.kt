package com.android.sdk.mediaselector.common

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import java.io.File

/**
 * Media files by uri: their paths, their type, and the medias made from picked uris.
 */
object MediaUtils {

    private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "3gpp", "mkv", "mov", "avi", "webm", "m4v", "ts", "flv", "wmv", "mpg", "mpeg")

    /**
     * The file path of a file or media-store uri; null when it has none (or it can't be read).
     */
    @JvmStatic
    fun getAbsolutePath(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (context == null || uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && it.moveToFirst()) it.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** A file uri for a media-store uri (a file uri stays as it is); the uri itself when it has no file. */
    @JvmStatic
    fun getFileUriFromContent(uri: Uri, contentResolver: ContentResolver): Uri {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return uri
        val path = try {
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && it.moveToFirst()) it.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
        return if (path.isNullOrEmpty()) uri else Uri.fromFile(File(path))
    }

    @JvmStatic
    fun hasCamera(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    /** An intent for the camera to write a photo to [output], shared through the file provider [authority]. */
    @JvmStatic
    fun makeCaptureIntent(context: Context, output: File, authority: String): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        output.parentFile?.mkdirs()
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            FileProvider.getUriForFile(context, authority, output)
        } else {
            Uri.fromFile(output)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        return intent
    }

    /**
     * Video when the mime type says so, or, without a mime type, when the path ends in a video
     * extension; everything else is an image.
     */
    @JvmStatic
    fun mediaTypeOf(mimeType: String?, path: String?): BaseMedia.TYPE {
        if (!mimeType.isNullOrEmpty()) {
            return if (mimeType.startsWith("video/")) BaseMedia.TYPE.VIDEO else BaseMedia.TYPE.IMAGE
        }
        val extension = path?.substringAfterLast('/')?.substringAfterLast('.', "")?.lowercase()
        return if (extension in VIDEO_EXTENSIONS) BaseMedia.TYPE.VIDEO else BaseMedia.TYPE.IMAGE
    }

    /**
     * The media of a picked uri, with its type, size and dimensions (a video also its duration);
     * null when the file is gone or can't be read.
     */
    @JvmStatic
    fun toMedia(context: Context, uri: Uri): BaseMedia? {
        val resolver = context.contentResolver
        val size: Long
        val mimeType: String?
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(uri.path ?: return null)
            if (!file.isFile) return null
            size = file.length()
            mimeType = null
        } else {
            try {
                resolver.openFileDescriptor(uri, "r")?.close() ?: return null
            } catch (e: Exception) {
                return null
            }
            size = try {
                resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                    if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
                } ?: 0L
            } catch (e: Exception) {
                0L
            }
            mimeType = resolver.getType(uri)
        }
        val path = getAbsolutePath(context, uri)
        val id = uri.lastPathSegment ?: ""
        return if (mediaTypeOf(mimeType, path ?: uri.path) == BaseMedia.TYPE.VIDEO) {
            val builder = VideoMedia.Builder(id, uri).setPath(path).setSize(size).setMimeType(mimeType)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                builder.setDuration(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                builder.setWidth(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0)
                builder.setHeight(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0)
            } catch (e: Exception) {
                // Unknown duration and size stay 0.
            } finally {
                retriever.release()
            }
            builder.build()
        } else {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            try {
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: Exception) {
                // Unknown size stays 0.
            }
            ImageMedia.Builder(id, uri).setPath(path).setSize(size).setMimeType(mimeType ?: options.outMimeType)
                .setWidth(maxOf(options.outWidth, 0)).setHeight(maxOf(options.outHeight, 0)).build()
        }
    }
}
