/*
 * Shrinks a picked cover image. It gets a compression service from UploadJobManager, runs
 * doCompressChecked with fixed limits on the IO dispatcher, and returns a file Uri for the output.
 */
package cn.garbevel.syyapp.group.presentation.cover

import android.net.Uri
import androidx.core.net.toFile
import com.android.base.concurrent.DispatcherProvider
import com.app.base.upload.UploadJobManager
import com.app.base.upload.img.compression.CompressionSpec
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GroupCoverCompression @Inject constructor(
    private val uploadManager: UploadJobManager,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * This is a suspend function, so it must be called from a coroutine; the caller's thread is
     * not blocked during compression.
     */
    suspend fun compress(uri: Uri): Uri {
        val compressSpec = CompressionSpec(1920, 409600L)
        return uploadManager.createImageCompressionService().let { service ->
            withContext(dispatcherProvider.io()) {
                // This code is running on the IO thread
                val result = service.doCompressChecked(compressSpec, uri)
                // toFile requires a file-scheme Uri and throws IllegalArgumentException for any
                // other scheme; the file is then wrapped again with Uri.fromFile.
                return@withContext Uri.fromFile(result.toFile())
            }
        }
    }
}
