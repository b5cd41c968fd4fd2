/*
 * Compresses a cover image on the IO dispatcher using a fixed CompressionSpec and returns a file
 * Uri for the compressed result; the compressor comes from the upload manager.
 */
package cn.garbevel.syyapp.module_group.presentation.cover

import android.net.Uri
import androidx.core.net.toFile
import com.android.base.concurrent.DispatcherProvider
import com.app.base.upload.UploadManager
import com.app.base.upload.img.compression.CompressionSpec
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GroupCoverCompression @Inject constructor(
        private val uploadManager: UploadManager,
        private val dispatcherProvider: DispatcherProvider
) {

    /**
     * 封面压缩
     */
    suspend fun compress(uri: Uri): Uri {
        val coverCompressionSpec = CompressionSpec(1920, 400 * 1024L)
        val compressionService = uploadManager.compressionService()

        return withContext(dispatcherProvider.io()) {
            // toFile accepts only a file-scheme Uri, so the compressor's result is turned into a
            // File and then wrapped back as a file Uri.
            val dir = Uri.fromFile(compressionService.compress(coverCompressionSpec, uri).toFile())
            return@withContext dir
        }
    }

}
