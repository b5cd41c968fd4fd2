/*
 * Shrinks an image file to fit a CompressionSpec on the IO dispatcher and returns the Uri to use.
 * doCompressChecked returns the input Uri untouched when the file is within maxSize or its longer
 * side is within maxResolution. Only otherwise does the private compress run Compressor with a
 * proportional target resolution, falling back to the original file's Uri on errors or invalid
 * output.
 */
package com.app.base.upload.img.compression

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import cn.garbevel.library.net_lib.utils.etag.fileSize
import cn.garbevel.library.net_lib.utils.etag.isValid
import com.android.base.concurrent.DispatcherProvider
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.tencent.bugly.crashreport.CrashReport
import app.log.Logger
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.resolution
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCompressionServiceImpl(private val dispatchers: DispatcherProvider) :
    ImageCompressionService {

    override suspend fun doCompressChecked(spec: CompressionSpec, uri: Uri): Uri = withContext(
        dispatchers.io()
    ) {
        val file = uri.toFile()
        // 文件大小小于限制
        if (file.fileSize() <= spec.maxSize) return@withContext uri
        // Bounds-only decoding fills outWidth and outHeight without loading pixels. If decoding
        // fails, both are -1, so for any non-negative maxResolution the check below returns the
        // Uri unchanged.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // decode bitmap 可以获取到图片原始宽高
        BitmapFactory.decodeFile(file.absolutePath, options)
        // 如果图片原始大小小于限制，不需要压缩
        val maxWH = max(options.outHeight, options.outWidth)
        // Compression runs only when the file is over maxSize and its longer side also exceeds
        // maxResolution.
        if (maxWH <= spec.maxResolution) return@withContext uri // 图片尺寸小于指定宽高
        compress(file, spec, options)
    }

    private suspend fun compress(
        file: File,
        spec: CompressionSpec,
        options: BitmapFactory.Options
    ): Uri {
        var newFile: File? = null
        try {
            newFile = Compressor.compress(
                AppContext.AppLocator.context, file, Dispatchers.Unconfined
            ) {
                if (spec.maxResolution > 0) {
                    val targetSize: Array<Int> = if (options.outHeight > options.outWidth) {
                        // For portrait images the height is held at maxResolution. For example,
                        // 3000x4000 with a limit of 1280 gives a ratio of 1.333, so the width
                        // becomes 960 and the target is 960x1280. Square images take the else
                        // branch.
                        val w: Int = (spec.maxResolution / (options.outHeight * 1f / options.outWidth)).roundToInt()
                        arrayOf(w, spec.maxResolution)
                    } else {
                        val h: Int = (spec.maxResolution / (options.outWidth * 1f / options.outHeight)).roundToInt()
                        arrayOf(spec.maxResolution, h)
                    }
                    Logger.log("${options.outWidth},${options.outHeight} setTargetResolution: ${targetSize.contentToString()}")
                    resolution(targetSize[0], targetSize[1])
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops. Any other exception is reported and
            // shown as a full-disk message, and newFile is left null.
            if (e is CancellationException) throw e
            CrashReport.postCatchedException(RuntimeException("磁盘空间已满", e))
            BaseTipsManager.showMessage("您的手机磁盘空间已满")
        }
        if (newFile == null) return file.toUri()
        Logger.log("compress oldFile: $file to new File: $newFile")
        // Exif data from the original is copied onto the output. If isValid rejects the result,
        // the original Uri is returned instead.
        return newFile.apply {
            // 将原图Exif信息写入到压缩后的图上
            ExifUtils.copyExif(file.absolutePath, absolutePath)
        }.run { if (isValid()) toUri() else file.toUri() } // 如果压验证未通过，返回源文件
    }
}
