/*
 * Compresses the images of a material list and caches each result in stable storage, keyed by the
 * item's original path. Items are handled one at a time in list order: a usable cache entry is
 * reused; otherwise the image is compressed on the IO dispatcher. Its size is then read and
 * corrected for EXIF rotation, and the result is stored before being returned. The returned list
 * keeps the input order and length.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import app.log.Logger
import com.android.base.concurrent.DispatcherProvider
import com.android.sdk.cache.TypeToken2
import com.app.base.data.app.StorageManager
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.upload.img.compression.CompressionSpec
import com.app.base.upload.UploadJobManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UploadImageCompression @Inject constructor(
    private val uploadManager: UploadJobManager,
    private val dispatcherProvider: DispatcherProvider,
    storageManager: StorageManager
) {

    private val cache = storageManager.stableStorage()

    /**
     * Type token that lets the cache read an entry back as an ActivityMaterialItem.
     */
    class ActivityMaterialItemType :
        TypeToken2<ActivityMaterialItem>()

    /**
     * 压缩图片
     */
    suspend fun compress(list: List<ActivityMaterialItem>): List<ActivityMaterialItem> {
        val spec = CompressionSpec(1920, 409600)
        // All items in one call share a single spec and a single compression service.
        val service = uploadManager.createImageCompressionService()
        return list.map {
            Logger.log(">>>>>compress:::path=${it.content}")
            // The lookup key is the item's original content path. If the cached file has since
            // been deleted, the check below fails and the image is compressed again.
            val cacheData: ActivityMaterialItem? = cache.getEntity(
                it.content, ActivityMaterialItemType().type
            )
            if (cacheData != null && FileUtils.isFileExists(cacheData.content) &&
                AppUtils.getAppVersionCode() > 34
            ) {
                // A hit forces type 1 and takes path and size from the cached entry; the item keeps
                // its own index.
                it.copy(
                    type = 1,
                    content = cacheData.content,
                    width = cacheData.width,
                    height = cacheData.height,
                    index = it.index
                )
            } else {
                // Compression and file reads run on the IO dispatcher. Because map is sequential,
                // each item waits for the one before it.
                withContext(dispatcherProvider.io()) {
                    val uri = Uri.fromFile(File(it.content))
                    val compressUri = service.compress(spec, uri)
                    val compressFile = compressUri.toFile()
                    // whs holds width then height of the compressed file.
                    val whs: IntArray = ImageUtils.getSize(compressFile)
                    val orientation =
                        ExifInterface(compressFile).getRotationDegrees()
                    // Example: a 4000x3000 file tagged with 90 degrees is recorded as width 3000,
                    // height 4000. At 0 or 180 degrees nothing is swapped.
                    if (90 == orientation || 270 == orientation) {
                        val swap = whs[0]
                        whs[0] = whs[1]
                        whs[1] = swap
                    }
                    // Every other field of the item, including type and index, is kept here,
                    // unlike the cache-hit path, which forces type 1.
                    val result = it.copy(
                        content = compressFile.toString(),
                        width = whs[0],
                        height = whs[1]
                    )
                    Logger.logFormat("compressed $result")
                    // Stored under the uncompressed path, so the next call for the same source can
                    // skip compression.
                    cache.putEntity(it.content, result)
                    result
                }
            }
        }
    }
}
