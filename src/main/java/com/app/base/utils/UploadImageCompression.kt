/*
 * Compresses local images before upload and stores each result in stable storage, keyed by the
 * source path, so a later call can reuse the compressed file. Both public methods work the same
 * way. Each call builds one spec and one compression service. Then, for each item in order, it
 * either copies values from a cached entry or compresses the file on the IO dispatcher, reads its
 * size, corrects that size for EXIF rotation and stores the new entry.
 */
package com.app.base.utils

import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import com.android.base.concurrent.DispatcherProvider
import com.android.sdk.cache.CacheTypeToken
import com.app.base.data.app.StorageManager
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.data.models.TextTag
import com.app.base.upload.UploadJobManager
import com.app.base.upload.img.compression.CompressionSpec
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import app.log.Logger
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UploadImageCompression @Inject constructor(
    private val uploadManager: UploadJobManager,
    private val dispatcherProvider: DispatcherProvider,
    storageManager: StorageManager
) {

    /**
     * Shared by both methods. Each entry is keyed by an original file path and holds the item as
     * it was after compression, pointing at the compressed file.
     */
    private val stableStorage = storageManager.stableStorage()

    /**
     * Returns a new list in input order, one entry per tag, with url set to a compressed file. An
     * exception from compression or file reading ends the loop and propagates, so no partial list
     * is returned.
     */
    suspend fun compressTextTags(textTags: List<TextTag>): List<TextTag> {
        // 400 * 1024L caps output at 409,600 bytes, and the longest side is limited to 1920 px.
        val compressionSpec = CompressionSpec(
            maxDimensionPx = 1920,
            imageMaxSizeInBytes = 400 * 1024L
        )

        val compressedTextTags = mutableListOf<TextTag>()
        val imageCompressionService = uploadManager.createImageCompressionService()

        for (tag in textTags) {
            Logger.i(">>>>>compress:::path=" + tag.url)
            val cache: TextTag? = stableStorage.getEntity(tag.url, TextTagTypeToken().type)
            // A cached entry is reused only when its compressed file still exists and the app's
            // version code is above 34. Otherwise the image is compressed again and the entry is
            // overwritten.
            val compressedTag =
                if (cache != null && FileUtils.isFileExists(cache.url) && AppUtils.getAppVersionCode() > 34) {
                    tag.copy(tag = "image", url = cache.url, width = cache.width, height = cache.height)
                } else {
                    // Compression, size reading and EXIF parsing run on the IO dispatcher. The
                    // cache lookup above runs on the caller's context.
                    withContext(dispatcherProvider.io()) {
                        val compressedFileUri = imageCompressionService.compress(
                            compressionSpec, Uri.fromFile(File(tag.url))
                        )

                        val compressedFile = compressedFileUri.toFile()
                        val imageSize = ImageUtils.getSize(compressedFile)

                        // swap width and height when the EXIF data says the image is rotated
                        val exifInterface = ExifInterface(compressedFile)
                        // Example: a 1920x1080 file with rotationDegrees 90 gives width 1080 and
                        // height 1920. Values 0 and 180 leave the pair unchanged.
                        val orientation = exifInterface.rotationDegrees
                        if (orientation == 90 || orientation == 270) {
                            val temp = imageSize[0]
                            imageSize[0] = imageSize[1]
                            imageSize[1] = temp
                        }

                        tag.copy(
                            url = compressedFile.toString(),
                            width = imageSize[0],
                            height = imageSize[1]
                        ).also {
                            Logger.d("compressed $it")
                            // Keyed by the original tag.url, not the compressed path, so the next
                            // call for the same source finds it.
                            stableStorage.putEntity(tag.url, it)
                        }
                    }
                }
            compressedTextTags.add(compressedTag)
        }

        return compressedTextTags
    }

    /**
     * Same flow as compressTextTags, using content as the file path and keeping each item's index.
     */
    suspend fun compressActivityMaterials(activityMaterials: List<ActivityMaterialItem>): List<ActivityMaterialItem> {

        val compressionSpec = CompressionSpec(
            maxDimensionPx = 1920,
            imageMaxSizeInBytes = 400 * 1024L
        )

        val compressedActivityMaterials = mutableListOf<ActivityMaterialItem>()
        val imageCompressionService = uploadManager.createImageCompressionService()

        for (item in activityMaterials) {
            Logger.i(">>>>>compress:::path=" + item.content)
            val cache: ActivityMaterialItem? = stableStorage.getEntity(item.content, ActivityMaterialTypeToken().type)
            val compressedTag =
                if (cache != null && FileUtils.isFileExists(cache.content) && AppUtils.getAppVersionCode() > 34) {
                    item.copy(
                        type = 1,
                        content = cache.content,
                        width = cache.width,
                        height = cache.height,
                        index = item.index,
                    )
                } else {
                    withContext(dispatcherProvider.io()) {
                        val compressedFileUri = imageCompressionService.compress(
                            compressionSpec, Uri.fromFile(File(item.content))
                        )

                        val compressedFile = compressedFileUri.toFile()
                        val imageSize = ImageUtils.getSize(compressedFile)
                        // swap width and height when the EXIF data says the image is rotated
                        val exifInterface = ExifInterface(compressedFile)
                        val orientation = exifInterface.rotationDegrees
                        if (orientation == 90 || orientation == 270) {
                            val temp = imageSize[0]
                            imageSize[0] = imageSize[1]
                            imageSize[1] = temp
                        }
                        item.copy(
                            type = item.type,
                            content = compressedFile.toString(),
                            width = imageSize[0],
                            height = imageSize[1],
                            index = item.index,
                        ).also {
                            Logger.d("compressed $it")
                            stableStorage.putEntity(item.content, it)
                        }
                    }
                }
            compressedActivityMaterials.add(compressedTag)
        }

        return compressedActivityMaterials
    }


    /**
     * The type of each token is passed to getEntity, so stored entries are read back as TextTag or
     * ActivityMaterialItem.
     */
    class TextTagTypeToken : CacheTypeToken<TextTag>()
    class ActivityMaterialTypeToken : CacheTypeToken<ActivityMaterialItem>()
}
