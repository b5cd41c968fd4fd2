package com.garbevel.cutsame.compress

import android.content.Context
import cn.lanvabex.lib.videozip.Utils
import com.hw.videoprocessor.VideoProcessor
import com.welsania.base.utils.LogUtils
import java.io.File

/**
 * 视频压缩：按目标宽高和码率把视频转码到输出目录下的 name.mp4。
 */
object CompressHelper {

    /**
     * @return the output path, or "" when there is no context or output directory, or the
     * transcoding fails. Odd sizes are rounded up to even (H.264 needs even dimensions). The
     * encoder writes a temp file that is then moved to faststart (moov first) order.
     */
    fun videoCompress(context: Context?, name: String, fileUrl: String, outPath: String?, reqWidth: Int,
                      reqHeight: Int, bitrate: Int, rotate: Int, strategy: Int): String {
        if (context == null || outPath.isNullOrEmpty()) return ""
        val width = reqWidth + reqWidth % 2
        val height = reqHeight + reqHeight % 2
        val savePath = outPath + File.separator + name + ".mp4"
        val tempPath = outPath + File.separator + name + "_temp.mp4"
        return try {
            val processor = VideoProcessor.processor(context).input(fileUrl).output(tempPath)
                    .outWidth(width).outHeight(height)
            if (bitrate > 0) processor.bitrate(bitrate)
            processor.process()
            if (Utils.modifyVideoFastStart(tempPath, savePath)) {
                Utils.deleteLocalFile(tempPath)
            } else {
                Utils.swapFileName(tempPath, savePath)
            }
            savePath
        } catch (e: Exception) {
            LogUtils.e("videoCompress error: $e rotate:$rotate strategy:$strategy")
            ""
        }
    }
}
