/*
 * Compresses the local images in a list of MixMedia and reuses earlier results kept in stable
 * storage. compress walks the list in order and leaves network URLs as they are. For each local
 * image it first looks for a cached result keyed by the image string. On a miss it runs the upload
 * manager's compression service on the IO dispatcher and writes the result back to the cache, so a
 * later call can reuse it.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.webkit.URLUtil
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import com.android.base.concurrent.DispatcherProvider
import com.android.sdk.cache.TypeHolder
import com.app.base.data.api.MixMedia
import com.app.base.data.app.StorageManager
import com.app.base.upload.UploadJobManager
import com.app.base.upload.img.compression.CompressionSpec
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.withContext

class FeedImageCompression @Inject constructor(
    private val uploadManager: UploadJobManager,
    storageManager: StorageManager,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * Maps an original image string to its compressed MixMedia; only compress reads or writes it.
     */
    private val compressionCache = storageManager.stableStorage()

    /**
     * Supplies the generic MixMedia type that getEntity needs to read a cached entry back.
     */
    class MixMediaTypeToken : TypeHolder<MixMedia>()

    suspend fun compress(list: List<MixMedia>): List<MixMedia> {
        val compressionSpec =
            CompressionSpec(1920, 400 * 1024L)
        val compressionService = uploadManager.createImageCompressionService()
        // Each branch below adds exactly one item, so the result keeps the input's size and order.
        val result = ArrayList<MixMedia>(list.size)
        list.forEach {
            Timber.w(">>>>>compress:::ImageId=${it.id},path=${it.image}")
            if (!URLUtil.isNetworkUrl(it.image)) {
                val cache: MixMedia? = compressionCache.getEntity(it.image, MixMediaTypeToken().type)
                // A cached result is reused only if its file still exists and the app version is above 34
                if (cache == null || !FileUtils.isFileExists(cache.image) || AppUtils.getAppVersionCode() <= 34) {
                    result.add(
                        withContext(dispatcherProvider.io()) {
                            try {
                                val uri = it.uri
                                val resultUri = compressionService.compress(compressionSpec, uri)
                                val resultFile = resultUri.toFile()
                                val resultSize = ImageUtils.getSize(resultFile)
                                val exif = ExifInterface(resultFile)
                                val rotation = exif.rotationDegrees
                                // ImageUtils.getSize gives width then height as stored in the
                                // file, so a 90 or 270 degree EXIF rotation swaps them to match
                                // how the image is displayed. For example, 1080x1920 with rotation
                                // 90 becomes width 1920, height 1080.
                                if (rotation == 90 || rotation == 270) {
                                    val width = resultSize[0]
                                    resultSize[0] = resultSize[1]
                                    resultSize[1] = width
                                }
                                val compressed = it.copy(
                                    type = 1,
                                    height = resultSize[1],
                                    width = resultSize[0],
                                    image = resultFile.toString()
                                )

                                Timber.v("compressed $compressed")
                                compressionCache.putEntity(it.image, compressed)
                                compressed
                            } catch (e: Exception) {
                                // On any failure the original item is kept and nothing is cached,
                                // so one bad image does not stop the rest of the list.
                                it
                            }
                        }
                    )
                } else {
                    // Cache hit: the item keeps its other fields but takes the cached file path
                    // and size.
                    result.add(
                        it.copy(
                            type = 1,
                            height = cache.height,
                            width = cache.width,
                            image = cache.image
                        )
                    )
                }
            } else {
                result.add(it)
            }
        }
        return result
    }
}
