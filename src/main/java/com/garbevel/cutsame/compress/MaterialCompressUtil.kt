/*
 * Prepares a batch of local media clips: images are re-saved into a cache folder, and videos are
 * probed for size, rotation and bitrate, then re-encoded on a small thread pool when they are
 * large or above a bitrate cap. After a successful compression, clip.url points at the new file,
 * realPath keeps the original path, and ETagStore maps the original to the output. Each handled
 * path in beforeCompression and doCompress ends in check, which counts finished clips against the
 * batch size and calls onComplete when they match. The counters live on the shared singleton and
 * are reset by compress or compression, so batches must not overlap.
 */
package com.garbevel.cutsame.compress

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import cn.lanvabex.lib.videozip.VideoComPressHelp
import com.garbevel.engine.plt.PLTItem
import com.garbevel.engine.plt.PLTVideoItem
import com.garbevel.util.ETagStore
import com.garbevel.util.ImageUtil
import com.welsania.base.utils.LogUtils
import com.garbevel.util.Util
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 素材（图片、视频）压缩工具
 */
class MaterialCompressUtil {
    /**
     * Subfolder under the cache root that receives compressed outputs; clearCacheDir empties this
     * same folder.
     */
    private val MEDIA_COMPRESS_DIRS = "material_compress"
    /**
     * Caps on the longer edge of re-encoded video: height for portrait or square sources, width
     * for landscape sources.
     */
    private var MaxVerticalSizeY = 1280
    private var MaxHorizontalSizeX = 1280

    companion object {
        const val VIDEO_CODE_H264 = "h264"

        const val VIDEO_720P_1080P = "720P_1080P"
        const val VIDEO_1080P = "1080P"
        const val VIDEO_720P = "720P"
        const val VIDEO_480P = "480P"
        const val VIDEO_UNKNOWN = "unknown"
        const val MAX_SLICE_UPLOAD_COROUTINE = 3

        /**
         * Bitrate ceiling for 1080P-class sources: 5 * 1024 * 1024 = 5,242,880.
         */
        const val VIDEO_1080P_BITRATE = 5 * 1024 * 1024

        /**
         * The single shared instance; ThreadTask calls doCompress through it, so pool threads
         * update the same counters.
         */
        val instance: MaterialCompressUtil
            get() = SingletonHolder.instance
    }

    private object SingletonHolder {
        var instance = MaterialCompressUtil()
    }

    /**
     * Clips finished in the current batch; it is atomic because check runs on pool threads as well
     * as on the caller.
     */
    private var uploadedCount = AtomicInteger(0)

    /**
     * Batch size that check compares against; it is set before any clip of the batch is processed.
     */
    private var _size = 0

    /**
     *
     * @param context 上下文
     */
    fun compress(clips: List<PLTVideoItem>, context: Context, onCompressListener: OnCompressListener) {
        LogUtils.e("素材压缩>>>>testSS bb size:" + clips.size)
        // Resets the shared counters, so completion is tracked for one batch at a time. An empty
        // list completes at once.
        uploadedCount = AtomicInteger(0)
        _size = clips.size
        if (clips.isEmpty()) {
            onCompressListener.onComplete()
            return
        }

        for (clip in clips) {
            beforeCompression(clip, context, onCompressListener)
        }
    }

    /**
     *
     * @param context 上下文
     */
    fun compression(clips: List<PLTVideoItem>, context: Context, onCompressListener: OnCompressListener) {
        LogUtils.e("素材压缩>>>> bb size:" + clips.size)
        // Same flow as compress; resetting the counters here too means a second batch started
        // mid-run would mix its counts with the first.
        uploadedCount = AtomicInteger(0)
        _size = clips.size
        if (clips.isEmpty()) {
            onCompressListener.onComplete()
            return
        }

        for (clip in clips) {
            beforeCompression(clip, context, onCompressListener)
        }
    }

    /**
     * Two core and four maximum threads with a 128-slot queue; when both are full,
     * CallerRunsPolicy runs the encode on the submitting thread, so the loop in compress can
     * block.
     */
    private val executorService: ExecutorService = ThreadPoolExecutor(
            2, 4,
            3L, TimeUnit.SECONDS,
            ArrayBlockingQueue(128),
            ThreadFactory { runnable ->
                println("<<<<<<<<<<ThreadTask<<<<<" + " 线程" + runnable.hashCode() + "创建")
                Thread(runnable, "threadPool" + runnable.hashCode())
            },
            ThreadPoolExecutor.CallerRunsPolicy())


    /**
     * Carries one clip's encode parameters onto a pool thread and runs doCompress on the shared
     * instance.
     */
    class ThreadTask(private var clip: PLTVideoItem,
                     private var newUrl: String,
                     private var mCacheImageRoot: File?,
                     private var reqWidth: Int,
                     private var reqHeight: Int,
                     private var bitRate: Int,
                     private var rotate: Int,
                     private var context: Context,
                     private var onCompressListener: OnCompressListener) : Runnable {

        override fun run() {
            instance.doCompress(newUrl, mCacheImageRoot, reqWidth, reqHeight, bitRate, rotate, context, clip, onCompressListener)
        }
    }


    /**
     * Swaps clip.url to the output only when the file exists and is non-empty; whether or not the
     * encode succeeds, it ends in check so the batch count still advances.
     */
    private fun doCompress(newUrl: String,
                           mCacheImageRoot: File?, reqWidth: Int,
                           reqHeight: Int,
                           bitRate: Int,
                           rotate: Int,
                           context: Context,
                           clip: PLTVideoItem,
                           onCompressListener: OnCompressListener) {

        val out = newUrl

        // The output name is the md5 of the source path plus the current time in milliseconds, so
        // repeated runs on one source get different names.
        val path = CompressHelper.videoCompress(context, Util.md5(out) + System.currentTimeMillis(),
                newUrl, mCacheImageRoot?.absolutePath, reqWidth, reqHeight, bitRate, rotate, 0)

        if (!TextUtils.isEmpty(path)) {
            val file = File(path)
            if (file.exists() && file.length() > 0) {
                LogUtils.e("素材压缩>>>> 本地视频数据压缩成功>>>> $path")
                // A non-empty realPath also makes beforeCompression treat this clip as done on a
                // later batch.
                clip.realPath = clip.url
                clip.url = path
                ETagStore.getInstance().put(clip.realPath, path)
            } else {
                LogUtils.e("素材压缩>>>> 本地视频数据压缩失败")
            }
            check(onCompressListener)
        } else {
            LogUtils.e("素材压缩>>>> 本地视频数据压缩失败")
            check(onCompressListener)
        }
    }


    /**
     * Chooses per clip between counting it as already handled, re-saving an image, or probing and
     * possibly queueing a video encode.
     */
    private fun beforeCompression(clip: PLTVideoItem, context: Context, onCompressListener: OnCompressListener) {
        LogUtils.e("素材压缩>>>> 本地数据 realPath:" + clip.realPath + " path: " + clip.url)
        // A non-empty realPath means an earlier pass handled the clip, so it is only counted.
        if (!TextUtils.isEmpty(clip.realPath)) {
            LogUtils.e("素材压缩>>>> 无需压缩")
            check(onCompressListener)
            return
        }

        val mCacheImageRoot = mkCacheFile(context)
        val newUrl = clip.url
        val suffixName = ImageUtil.getFilePrefix(newUrl)
        if (PLTItem.ItemType.IMAGE_ITEM == clip.type) {
            //图片
            val out = mCacheImageRoot?.absolutePath + File.separator + Util.md5(newUrl) + System.currentTimeMillis() + suffixName
            if (ImageUtil.saveImage(newUrl, out)) {
                LogUtils.d(">>>>>>>>>>>>>>>>>>>图片压缩了")
                clip.realPath = clip.url
                clip.url = out
                ETagStore.getInstance().put(clip.realPath, out)
            } else {
                // Even on failure realPath is set, so the clip keeps its original url and is
                // skipped on later batches.
                clip.realPath = clip.url
                LogUtils.d(">>>>>>>>>>>>>>>>>>>图片没压缩")
            }
            check(onCompressListener)
        } else {
            //视频
            try {
                val sourceVideo = File(newUrl)

                // Indices 0, 1, 3 and 4 are read as the width, height, bitrate and rotation
                // strings.
                val videoInfo = VideoComPressHelp.getVideoInfo(newUrl)

                val s_width = videoInfo[0]
                val s_height = videoInfo[1]
                val s_bitrate = videoInfo[3]
                val s_rotate = videoInfo[4]

                val outOfSize = JSONObject()
                var width = 0
                var height = 0
                var rotate = 0
                var compress: Boolean
                var bitRate: Int
                // Any parse failure forces compression with bitRate 0; if it happened before width
                // and height were set, they stay 0 and the size check below skips the encode.
                try {
                    width = s_width.toInt()
                    height = s_height.toInt()
                    rotate = s_rotate.toInt()
                    LogUtils.e("<<<<<<<swidth $width height=$height minS=${CompressConfigHelper.get().minVideoSize}")
                    // 宽高都小于最小尺寸的视频不压缩
                    if (height < CompressConfigHelper.get().minVideoSize && width < CompressConfigHelper.get().minVideoSize) {
                        LogUtils.d(">>>>>>>>>>>>>>>>>>>视频没压缩")
                        clip.realPath = clip.url
                        bitRate = 0
                        compress = false
                    } else {
                        LogUtils.d(">>>>>>>>>>>>>>>>>>>视频压缩了")
                        outOfSize.apply {
                            put("s_height", s_height)
                            put("s_width", s_width)
                            put("s_size", sourceVideo.length())
                        }
                        // Cap by class: 1920x1080 is 1080P, giving 5,242,880; 1280x720 is 720P,
                        // giving 1280*720*3 = 2,764,800.
                        bitRate = getVideoBitrate(width, height)
                        // 当前码率是否不高于最大码率
                        if (s_bitrate.toInt() <= bitRate) {
                            val videoResolution = getVideoResolution(width, height)
                            if (videoResolution == VIDEO_1080P || videoResolution == VIDEO_720P_1080P) {
                                bitRate = getVideoBitrate(720, 1280)
                                if (s_bitrate.toInt() <= bitRate) {
                                    bitRate = s_bitrate.toInt()
                                }
                                compress = true
                            } else {
                                bitRate = 0
                                compress = false
                            }
                        } else {
                            // Above the cap, bitRate stays at the cap computed from the source
                            // size.
                            compress = true
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e("素材压缩>>>> bitrateString error:$e")
                    compress = true
                    bitRate = 0
                }
                // 按最长边不超过上限计算输出尺寸
                var reqWidth = 0
                var reqHeight = 0

                // Landscape 1920x1080 gives reqHeight 1080/1920*1280 = 720 and reqWidth 1280;
                // portrait 1080x1920 gives 720x1280; sources within the cap keep their size.
                if (width > height) {
                    if (width > MaxHorizontalSizeX) {
                        reqHeight = (height.toFloat() / width * MaxHorizontalSizeX).toInt()
                        reqWidth = MaxHorizontalSizeX
                    } else {
                        reqHeight = height
                        reqWidth = width
                    }
                } else {
                    if (height > MaxVerticalSizeY) {
                        reqWidth = (width.toFloat() / height * MaxVerticalSizeY).toInt()
                        reqHeight = MaxVerticalSizeY
                    } else {
                        reqHeight = height
                        reqWidth = width
                    }
                }

                // Both sizes must be positive, which excludes unparsed dimensions; a skipped clip
                // is counted at once instead of by doCompress.
                if (reqHeight > 0 && reqWidth > 0 && compress) {
                    LogUtils.e("素材压缩>>>> 本地视频数据 需要压缩11>>>> height: $reqHeight width: $reqWidth  bitRate:$bitRate url: $newUrl")
                    // Under CallerRunsPolicy this may run doCompress inline on the current thread.
                    executorService.execute(ThreadTask(clip, newUrl, mCacheImageRoot, reqWidth, reqHeight, bitRate, rotate, context, onCompressListener))
                } else {
                    LogUtils.e("素材压缩>>>> 没走压缩")
                    check(onCompressListener)
                }
            } catch (e: Exception) {
                LogUtils.e("素材压缩>>>> compressor error: $e")
                check(onCompressListener)
            }
        }
    }

    /**
     * incrementAndGet gives each call a distinct count, so only the call that reaches _size fires
     * onComplete. With 3 clips, the third call sees 3 == 3.
     */
    private fun check(onCompressListener: OnCompressListener?) {
        val count = uploadedCount.incrementAndGet()
        LogUtils.e("素材压缩>>>> size:$_size    result: $count")
        if (_size == count) {
            onCompressListener?.onComplete()
        }
    }

    /**
     * 获取视频缓存根目录
     *
     * @param context
     * @return 视频缓存根目录
     */
    private fun getCacheRoot(context: Context): String {
        // Returns the cache directory path with a trailing separator, or "" when there is none;
        // callers test for empty.
        val cachePath = getRootCachePath(context)
        cachePath?.let {
            return "${cachePath.absolutePath}${File.separator}"
        }
        return ""
    }

    private fun getRootCachePath(context: Context): File? {
        // Uses the external cache when storage is mounted, otherwise the internal cache.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir
        else context.cacheDir
    }


    /**
     * 删除目录下的文件
     *
     * @param dir
     */
    private fun deleteDir(dir: File) {
        // Deletes only direct children; File.delete fails on non-empty subdirectories, so those
        // remain.
        if (!dir.isDirectory) {
            return
        }
        for (file in dir.listFiles()) {
            file.delete()
        }
    }


    /**
     * Returns the compress folder, creating it when absent; it returns null when no cache root is
     * available.
     */
    private fun mkCacheFile(context: Context): File? {
        val cacheRootPath = getCacheRoot(context)
        if (TextUtils.isEmpty(cacheRootPath)) return null
        val myCacheFile = File(cacheRootPath, MEDIA_COMPRESS_DIRS)
        if (!myCacheFile.exists()) myCacheFile.mkdirs()
        return myCacheFile
    }

    /**
     * Same as the private variant but for any subfolder name.
     */
    fun mkCacheFile(context: Context, dir: String): File? {
        val cacheRootPath = getCacheRoot(context)
        if (TextUtils.isEmpty(cacheRootPath)) return null
        val myCacheFile = File(cacheRootPath, dir)
        if (!myCacheFile.exists()) myCacheFile.mkdirs()
        return myCacheFile
    }

    /**
     * Only probes the video and logs width, height and bitrate next to both paths.
     */
    private fun test(newUrl: String, url: String) {
        val videoInfo = VideoComPressHelp.getVideoInfo(newUrl)

        val s_width = videoInfo[0]
        val s_height = videoInfo[1]
        val s_bitrate = videoInfo[3]
        LogUtils.e("素材压缩>>>> 本地视频数据 需要压缩22>>>> height: $s_height width: $s_width  bitRate:$s_bitrate url:$url newUrl: $newUrl")
    }

    /**
     * 清除视频缓存根目录
     *
     * @param context
     */
    fun clearCacheDir(context: Context) {
        // Empties the compress folder if it exists, otherwise creates it.
        val cacheRootPath = getCacheRoot(context)
        if (TextUtils.isEmpty(cacheRootPath)) return
        val myCacheFile = File(cacheRootPath, MEDIA_COMPRESS_DIRS)
        if (myCacheFile.exists()) deleteDir(myCacheFile) else myCacheFile.mkdirs()
    }


    /**
     * 根据视频宽高分类视频分辨率
     */
    private fun getVideoResolution(width: Int, height: Int): String {
        // The order matters. 1080P is tested first, 720P matches only exact sizes, and 720P_1080P
        // takes sizes strictly above 720x1280 on both edges. For example, 1000x1600 is 720P_1080P,
        // while 900x1200 falls through to 480P.
        if ((width >= 1080 && height >= 1920) || (width >= 1920 && height >= 1080)) {
            return VIDEO_1080P
        } else if ((width == 720 && height == 1280) || (width == 1280 && height == 720)) {
            return VIDEO_720P
        } else if ((width > 720 && height > 1280) || (width > 1280 && height > 720)) {
            return VIDEO_720P_1080P
        } else if ((width >= 480 && height >= 854) || (width >= 854 && height >= 480)) {
            return VIDEO_480P
        }
        return VIDEO_UNKNOWN
    }

    /**
     * Only 1080P gets the fixed ceiling; every other class uses width*height*3, so 854x480 gives
     * 1,229,760 and 1000x1600 gives 4,800,000.
     */
    private fun getVideoBitrate(width: Int, height: Int): Int {
        return when (getVideoResolution(width, height)) {
            VIDEO_1080P -> VIDEO_1080P_BITRATE
            else -> width * height * 3
        }
    }

    interface OnCompressListener {
        fun onComplete()
        fun onError()
    }
}
