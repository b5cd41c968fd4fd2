/*
 * Uploads a local media file in stages. It hashes the file and asks the server whether that hash
 * was already uploaded. Type-6 items are compressed to a capped size and bitrate, and the result
 * is cached by source path. It then asks the server for a chunk plan sized by mbPerChunk, uploads
 * the chunks in parallel and finishes through sliceUploadCallback. createUpload runs these stages
 * in order, and each stage mutates the same MediaBean, so later stages see the new url, qetag,
 * compressionEtag, size and allInfo. eTagStorage maps a source qetag to its compressed etag:
 * compression writes the mapping and eTagCheck reads it on later runs.
 */
package com.app.base.upload.video.impl

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.lanvabex.lib.collect.AnalyticsCollector
import cn.lanvabex.lib.collect.abtest.AbTestManager
import cn.lanvabex.lib.videozipv2.VideoCompressHelper
import com.android.base.utils.security.MD5Utils
import com.app.base.AppContext
import com.app.base.upload.UploadJobManager
import com.app.base.upload.task.ChunkInfoTask
import com.app.base.upload.task.EtagQueryTask
import com.app.base.upload.img.impl.FileEtag
import com.app.base.upload.video.bean.ChunkInfoBean
import com.app.base.upload.video.bean.EtagQueryBean
import com.app.base.upload.video.bean.MediaBean
import com.app.base.utils.DeviceInfo
import com.blankj.utilcode.util.FileUtils
import com.google.gson.reflect.TypeToken
import com.tencent.bugly.crashreport.CrashReport
import app.log.Logger
import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.scheduling.ExperimentalCoroutineDispatcher
import org.json.JSONObject

class MediaUploadUtil {
	internal val OP_CHUNK_SIZE = arrayOf(16, 8, 4, 2, 1)

	/**
	 * Used as the parallelism limit of the blocking dispatcher in sliceUpload. It stays 2 when no
	 * stored device info exists.
	 */
	internal var performanceLevel: Int = 2
	/**
	 * Sent to ChunkInfoTask as the requested chunk size. It is fixed once, at construction.
	 */
	internal var mbPerChunk: Int = 8 //每个切片大小(MB)

	init {
		// A stored "size_per_chunk" value above zero overrides the size derived from memory below.
		mbPerChunk =
			AppContext.appLocator.storageManager.stableStorage().getInt("size_per_chunk", 0)
		val deviceInfo =
			AppContext.appLocator.storageManager.stableStorage()
				.getObject("xng_device_info", object : TypeToken<DeviceInfo>() {}.type) as DeviceInfo?
		if (deviceInfo != null) {
			performanceLevel = deviceInfo.devicePerformanceLevel
			// The memory rule gives 4 MB when GB is 6 (not ≤ 4, but ≤ 6). Above 8 it gives 16 MB.
			if (mbPerChunk == 0) {
				//根据设备总内存决定分片大小
				mbPerChunk =
					if (deviceInfo.GB <= 4) 2 else if (deviceInfo.GB <= 6) 4 else if (deviceInfo.GB <= 8) 8 else 16
			}
		}
		// Covers a missing device-info record with no stored override. Without it, a 0 MB chunk
		// size would reach the server request.
		if (mbPerChunk == 0) {
			mbPerChunk = 8
		}
		uploadLog(0, ">>>>当前设备性能等级为：${performanceLevel}，分片大小为：$mbPerChunk M")
	}

	companion object {
		/**
		 * Every caller shares this one instance, so performanceLevel and mbPerChunk are read from
		 * storage once, when InstanceHolder is first touched.
		 */
		fun getInstance(): MediaUploadUtil {
			return InstanceHolder.getInstance()
		}
	}

	// 静态内部类，类被加载时初始化
	private object InstanceHolder {
		private var instance: MediaUploadUtil = MediaUploadUtil()
		fun getInstance(): MediaUploadUtil {
			return instance
		}
	}


	//eTagCheck -》压缩 -》分片信息申请 -》分片上传
	suspend fun createUpload(
		index: Int,//第几个素材
		media: MediaBean,
		listener: UploadCallback
	): MediaBean {
		// dstMedia, tempSrcMedia and mediaBean all end up as this same object, because eTagCheck
		// and compression return the bean they were given. Every mutation therefore shows up in
		// the returned media.
		val dstMedia = media
		// A missing or empty path, or a file that no longer exists, returns the bean untouched,
		// without any callback.
		if (media.url.isNullOrEmpty() || !DimenUtils.fileExists(File(media.url))) {
			return dstMedia
		}

		//查询素材是否已经上传过
		val tempSrcMedia = eTagCheck(media)
		// A positive qid exists only if eTagCheck copied a server record in through
		// cloudMediaToLocalMedia.
		if (tempSrcMedia.qid > 0) {//已经上传过
			return tempSrcMedia
		}

		var mediaBean = media

		when (media.ty) {
			6 -> {//视频
				mediaBean = compression(tempSrcMedia, listener)
			}
			5 -> {//音频
				// Audio has no width or height, so they are passed as 0, which
				// packVideoMediaExtInfo omits from the JSON.
				media.allInfo =
					packVideoMediaExtInfo(
						media.du,
						0,
						0,
						media.size,
						"aac",
						"aac"
					)
			}
		}

		// Checked after compression, which can take a long time. The fail callback fires and the
		// chunk request is never sent.
		if (!NetworkUtil.isConnected()) {
			Logger.log(">>>>222. 压缩完毕，没网，结束上传")
			listener.onSingleUploadFail(media, 0)
			return media
		}

		//开始做切片上传
		requestChunk(index, mediaBean)?.let(LocalMediaCallback(this, media))
		return media
	}

	/**
	 * qetag 查询
	 *
	 * @param mediaBean MediaBean
	 * @return MediaBean
	 */
	private suspend fun eTagCheck(mediaBean: MediaBean): MediaBean {
		// Runs on the IO dispatcher because hashing the file and the synchronous server query both
		// block.
		return withContext(Dispatchers.IO) {
			ensureActive()
			if (mediaBean.qetag.isNullOrEmpty()) {
				mediaBean.qetag = FileEtag.computeFileEtag(File(mediaBean.url))
			}
			//压缩过的素材用本地记录的 etag 查询
			val QETAG = AppContext.appLocator.storageManager.eTagStorage()
				.getString(mediaBean.qetag)
				.let { if (it.isNullOrEmpty()) mediaBean.qetag else it }

			val url = mediaBean.url
			uploadLog(1, "eTagCheck---$url")
			try {
				val videoSize = VideoCompressHelper.getVideoSize(url)
				// The server lookup runs only when getVideoSize returns null. Otherwise the bean
				// comes back changed only in its qetag.
				if (videoSize == null) {
					val bean = resourceByQetag(QETAG!!)
					if (bean != null) {
						uploadLog(
							1,
							"eTagCheck---素材上传过,qid=${bean.qid}"
						)
						cloudMediaToLocalMedia(mediaBean, bean)
					}
				}
			} catch (e: Exception) {
				// Any failure here is logged and swallowed, so the caller goes on to compression
				// as though nothing had been uploaded.
				e.printStackTrace()
				uploadLog(1, "eTagCheck error:$e")
			}

			uploadLog(1, "eTagCheck succeed")
			mediaBean
		}
	}

	/**
	 * Makes a blocking POST. It returns data.photo only on a successful reply that carries one. It
	 * returns null on a network error, a non-success reply, a reply without photo, or an unparsed
	 * model.
	 */
	private fun resourceByQetag(qetag: String): MediaBean? {//根据qetag 查询该资源是否上传过
		val task = EtagQueryTask(qetag)
		// net 请求同步
		val error = task.runPostSync()
		uploadLog(1, "resourceByQetag---argument: ${task.argument}")
		val ret: EtagQueryBean? = if (error == null) {
			task.processModelJM
		} else {
			uploadLog(
				1,
				"resourceByQetag:" + qetag + " --> net error : " + task.okError
			)
			null
		}
		if (ret != null) {
			if (ret.isSuccess) {
				if (ret.data != null && ret.data.photo != null) {
					return ret.data.photo
				}
				uploadLog(1, "文件未上传过，resourceByQetag:$qetag")
			} else {
				uploadLog(
					1,
					"resourceByQetag:" + qetag + " --> ret is not success ->" + ret
				)
			}
		} else {
			uploadLog(
				1,
				"resourceByQetag:" + qetag + " --> 数据gson格式化错误"
			)
		}
		return null
	}

	private suspend fun requestChunk(
		index: Int,
		mediaBean: MediaBean
	): MediaBean? {
		val mFile = File(mediaBean.url)
		// A compressed file is identified by compressionEtag. An uncompressed one falls back to
		// the source qetag, which keeps the chunk request in line with the etag stored by
		// compression.
		val compressionEtag =
			(if (mediaBean.compressionEtag.length > 0) mediaBean.compressionEtag else mediaBean.qetag)
		uploadLog(3, "requestChunk start, reqEtag:$compressionEtag")
		val chunkInfo: ChunkInfoBean? = withContext(Dispatchers.IO) {
			ensureActive()
			val task = ChunkInfoTask(
				compressionEtag,
				mediaBean.ty,
				mediaBean.size,
				mbPerChunk
			)
			// net 请求同步
			val error = task.runPostSync()
			when (error) {
				null -> task.processModelJM
				else -> {
					uploadLog(3, "requestChunk----error:$error")
					null
				}
			}
		}
		if (chunkInfo != null) {
			if (chunkInfo.isSuccess && chunkInfo.data != null) { //请求成功
				val data = chunkInfo.data
				val chunks = data.chunks
				chunks?.let { uploadLog(3, "requestChunk----data:${it.size},first:${it.firstOrNull()},last:${it.lastOrNull()}") }
				return sliceUpload(
					index,
					chunkInfo,
					mFile.absolutePath,
					compressionEtag,
					mediaBean.ty,
					mediaBean.allInfo
				)
			} else if (chunkInfo.ret == 8 && chunkInfo.data != null && chunkInfo.data.photo != null) { //该文件上传过了
				uploadLog(3, "requestChunk---voucher is exist -> $chunkInfo")
				return chunkInfo.data.photo
			} else {
				uploadLog(3, "requestChunk---voucher ret is not success -> $chunkInfo")
			}
		}
		//没拿到凭证也要回调
		RequestChunkErrorCallback(this@MediaUploadUtil).invoke()
		return null
	}

	private fun getRootCachePath(): File? {
		// External cache is used only while external storage is mounted. Otherwise it falls back
		// to the app's internal cacheDir.
		return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
			AppContext.appLocator.context.getExternalCacheDir()
		} else {
			AppContext.appLocator.context.cacheDir
		}
	}

	private fun getCacheRoot(): String {
		val cacheRootPath: String? = getRootCachePath()?.absolutePath
		// An empty string means no cache directory was available. mkCacheFile checks for this and
		// returns null.
		return if (cacheRootPath != null) cacheRootPath + File.separator else ""
	}

	/**
	 * 创建文件
	 *
	 * @return file
	 */
	private fun mkCacheFile(): File? {
		// The "image_compress" directory under the cache root receives the compressor's output. A
		// null result passes a null output path to compressVideo.
		val cacheImageRoot = getCacheRoot()
		if (TextUtils.isEmpty(cacheImageRoot)) {
			return null
		}
		val file = File(cacheImageRoot, "image_compress")
		if (!file.exists()) {
			file.mkdirs()
		}
		return file
	}

	internal suspend fun compression(
		srcMedia: MediaBean,
		listener: UploadCallback
	): MediaBean {//视频压缩
		val cacheRoot = mkCacheFile()

		return withContext(Dispatchers.IO) {
			ensureActive()
			// A url starting with "http" is already remote, so it is neither looked up in the
			// cache nor compressed.
			if (!srcMedia.url.startsWith("http")) {
				val path = srcMedia.url
				//查找本地压缩记录，压缩后的文件存在才可用
				var knownData: MediaBean? = null
				if (path.isNotEmpty()) {
					// The cache key is the MD5 of the source path. A cached entry is used only if
					// its url is local and the file still exists. A stale entry whose file has
					// gone is removed so it is not checked again.
					val media = AppContext.appLocator.storageManager.stableStorage()
						.getObject(MD5Utils.md5(path), MediaBean::class.java) as MediaBean?
					if (media != null) {
						Logger.log(">>>>step:::getCompressedMediaCache,srcPath=$path,compressPath=${media.url}")
						if (!media.url.startsWith("http")) {
							if (FileUtils.isFileExists(media.url)) {
								knownData = media
							} else {
								AppContext.appLocator.storageManager.stableStorage().remove(MD5Utils.md5(path))
							}
						}
					}
				}

				// On a cache hit the stored compression result is copied in, and no metadata is
				// read or re-encoded.
				if (knownData != null) {//有压缩过
					srcMedia.url = knownData.url
					srcMedia.qetag = knownData.qetag
					srcMedia.isNeedCompress = knownData.isNeedCompress
					srcMedia.allInfo = knownData.allInfo
					srcMedia.compressionEtag = knownData.compressionEtag
					srcMedia.size = knownData.size
					Logger.log(">>>>step:::,文件压缩过了")
				} else {
					Logger.log(">>>>step:::,文件没有压缩过")

					try {
						var s = File(path).length() / 1024;//kb
						uploadLog(2, "源文件大小：${s}kb,检测比特率")
						val srcFile = File(path)
						val metadata = VideoCompressHelper.getVideoMetadata(path)
						// The metadata array is read by position: width, height, duration,
						// bitrate, rotation.
						val widthText = metadata[0]
						val heightText = metadata[1]
						val durationText = metadata[2]
						val bitrateText = metadata[3]
						val rotationText = metadata[4]

						var fontWidth = 0
						var fontHeight = 0
						var bitrate = 0
						var rotation = 0//旋转角度

						val allInfo: JSONObject = JSONObject()
						var duration: Long = 0
						try {
							duration = durationText.toLong()
							fontWidth = widthText.toInt()
							fontHeight = heightText.toInt()
							rotation = rotationText.toInt()

							allInfo.put("s_height", heightText)
							allInfo.put("s_width", widthText)
							allInfo.put("s_size", srcFile.length())
							allInfo.put("s_qetag", srcMedia.qetag)

							var targetBitrate = getVideoBitrate(fontWidth, fontHeight)

							// Example: a 1920x1080 source at 4,000,000 bps has a 1080P target of
							// 5,242,880. Because it is already at or below that, it is capped
							// again at the 720x1280 value of 2,764,800. Since 4,000,000 is above
							// that cap, it is encoded at 2,764,800. Sources below 720P_1080P that
							// are already under target skip compression.
							if (bitrateText.toInt() <= targetBitrate) {
								if (getVideoResolution(fontWidth, fontHeight) != "1080P"
									&& getVideoResolution(
										fontWidth,
										fontHeight
									) != "720P_1080P"
								) {
									srcMedia.isNeedCompress = false
									targetBitrate = 0
								} else {
									targetBitrate = getVideoBitrate(720, 1280)
									if (bitrateText.toInt() <= targetBitrate) {
										targetBitrate = bitrateText.toInt()
									}
								}
							}
							bitrate = targetBitrate
							uploadLog(2, "原视频bitrate: " + bitrateText.toInt())
							uploadLog(2, "策略后bitRate: $bitrate")
						} catch (e: java.lang.Exception) {
							e.printStackTrace()
							uploadLog(2, "bitrate error:$e")
						}

						var resultWidth: Int
						var resultHeight: Int
						// The longer side is capped at 1280 and the other side is scaled to keep
						// the aspect ratio. Example: 1920x1080 becomes 1280 by (1080/1920 × 1280)
						// = 720.
						if (fontWidth > fontHeight) {
							if (fontWidth > 1280) {
								resultWidth = 1280
								resultHeight = (fontHeight.toFloat() / fontWidth * 1280).toInt()
							} else {
								resultWidth = fontWidth
								resultHeight = fontHeight
							}
						} else if (fontHeight > 1280) {
							resultHeight = 1280
							resultWidth = (fontWidth.toFloat() / fontHeight * 1280).toInt()
						} else {
							resultWidth = fontWidth
							resultHeight = fontHeight
						}

						//开始压缩
						if (resultHeight > 0 && resultWidth > 0 && srcMedia.isNeedCompress) {
							uploadLog(2, "视频需要压缩,开始压缩...")

							val beginTime = System.currentTimeMillis()
							val useByteVideoEncode = AnalyticsCollector.enabled
							// pushEncodeSpeed is 0 only when the experiment version equals "a1".
							// Every other version, including a missing one, gives 2.
							val pushEncodeSpeed = if ("a1" != AbTestManager.getInstance()
									.getExperiment("cygs_video_compression_switch").version
							) 2 else 0
							val pressPath = VideoCompressHelper.compressVideo(
								AppContext.appLocator.context,
								srcMedia.local_id.toLong(),
								path,
								cacheRoot?.absolutePath,
								resultWidth,
								resultHeight,
								bitrate,
								rotation,
								pushEncodeSpeed
							)
							if (!TextUtils.isEmpty(pressPath)) {
								val orimgFile = File(pressPath)
								// Compressed output counts as valid only if the file exists and is
								// non-empty. Otherwise the source file is uploaded as it is.
								if (orimgFile.exists() && orimgFile.length() > 0) {
									uploadLog(2, "视频压缩成功,耗时：${System.currentTimeMillis() - beginTime}ms")
									val qetag = FileEtag.computeFileEtag(orimgFile.absoluteFile)
									allInfo.put("o_height", resultHeight)
									allInfo.put("o_width", resultWidth)
									allInfo.put("o_size", orimgFile.length())
									allInfo.put("o_qetag", qetag)
									uploadLog(2, "压缩后： $pressPath")
									if (rotation == 90 || rotation == 270) {
										// apply sees the old width, sets resultWidth to the old
										// height and returns the old width into resultHeight,
										// which swaps the two. Reported sizes then match the
										// displayed orientation of a 90° or 270° video.
										resultHeight = resultWidth.apply {
											resultWidth =
												resultHeight
										}
									}
									val extraParams = packVideoMediaExtInfo(
										duration,
										resultWidth,
										resultHeight,
										orimgFile.length(),
										"h264",
										"mp4"
									)
									//新压缩路径重置
									srcMedia.url = pressPath
									srcMedia.allInfo = extraParams
									srcMedia.compressionEtag = qetag
									srcMedia.size = orimgFile.length()

									// Stores the source-to-compressed etag mapping that eTagCheck
									// reads later, so a repeat upload queries with the compressed
									// hash.
									AppContext.appLocator.storageManager.eTagStorage()
										.putString(srcMedia.qetag, srcMedia.compressionEtag)

									UploadJobManager.saveCompressedMediaCache(
										path,
										srcMedia
									)

									if (!NetworkUtil.isConnected()) {
										listener.onSingleUploadFail(srcMedia, 0)
										Logger.log(">>>>视频压缩完成，但是没网，回调失败")
									}
								} else {
									uploadLog(2, "本地视频压缩失败，开始上传原视频")
								}
							} else {
								uploadLog(2, "本地视频压缩失败，开始上传原视频")
							}
						} else {
							if (rotation == 90 || rotation == 270) {
								resultHeight = resultWidth.apply {
									resultWidth =
										resultHeight
								}
							}
							uploadLog(2, "无需压缩，开始上传原视频")
						}
						// Filled only when no compressed-file info was set: on a skipped or failed
						// compression, or a cache hit without info. Size comes from srcMedia, and
						// the codec defaults to h264 when probing fails.
						if (srcMedia.allInfo.isNullOrEmpty()) {
							try {
								val videoInfo = VideoCompressHelper.getVideoInfo(path)
								var codingType = "h264"
								if (videoInfo != null && videoInfo.valid) {
									codingType = videoInfo.codec
								}
								srcMedia.allInfo = packVideoMediaExtInfo(
									duration,
									if (rotation == 90 || rotation == 270) fontHeight else fontWidth,
									if (rotation == 90 || rotation == 270) fontWidth else fontHeight,
									srcMedia.size,
									codingType,
									""
								)
							} catch (e: java.lang.Exception) {
								e.printStackTrace()
								uploadLog(2, " getVideoCoding error:$e")
							}
						}

					} catch (e: java.lang.Exception) {
						e.printStackTrace()
						uploadLog(2, " compressor error:$e")
					}
				}
			} else {
				uploadLog(2, "线上数据,无需压缩-- " + srcMedia.url)
			}
			srcMedia
		}
	}

	/**
	 * 拼装素材扩展信息
	 *
	 * @param duration  时长
	 * @param reqWidth  宽
	 * @param reqHeight 高
	 * @param size      素材大小
	 * @param code      编码
	 * @param fmt       格式
	 * @return json 字符串，出错时为空串
	 */
	private fun packVideoMediaExtInfo(
		duration: Long,
		reqWidth: Int,
		reqHeight: Int,
		size: Long,
		code: String,
		fmt: String
	): String {
		// Example: (15000, 720, 1280, 3000000, "h264", "mp4") gives
		// {"w":720,"h":1280,"du":15000,"size":3000000,"code":"h264","fmt":"mp4"}. Zero sizes and
		// empty strings are left out, but du is always written.
		return try {
			val mediaJson = JSONObject()
			if (reqWidth > 0 && reqHeight > 0) {
				mediaJson.put("w", reqWidth)
				mediaJson.put("h", reqHeight)
			}
			mediaJson.put("du", duration)
			if (size > 0) {
				mediaJson.put("size", size)
			}
			if (code.isNotEmpty()) {
				mediaJson.put("code", code)
			}
			if (fmt.isNotEmpty()) {
				mediaJson.put("fmt", fmt)
			}
			mediaJson.toString()
		} catch (e: java.lang.Exception) {
			Logger.log("packVideoMediaExtInfo error:$e")
			""
		}
	}

	/**
	 * Copies the server record into the local bean. A type-5 bean keeps its own du, and the server
	 * qetag goes to changeEtag, leaving the local qetag as it was.
	 */
	internal fun cloudMediaToLocalMedia(localMedia: MediaBean, uploadedBean: MediaBean) {
		localMedia.isNativePhoto = false
		localMedia.id = uploadedBean.id
		localMedia.qid = uploadedBean.qid
		localMedia.url = uploadedBean.url
		localMedia.thumb_url = uploadedBean.thumb_url
		localMedia.upt = uploadedBean.upt
		if (localMedia.ty != 5) {
			localMedia.du = uploadedBean.du
		}
		localMedia.size = uploadedBean.size
		localMedia.changeEtag = uploadedBean.qetag
		localMedia.v_url = uploadedBean.v_url
		localMedia.v_url_internal = uploadedBean.v_url_internal
		localMedia.url_internal = uploadedBean.url_internal
	}

	/**
	 * Example: 1280x720 is not 1080P, so the target is 1280 × 720 × 3 = 2,764,800. Any 1080P size
	 * gets a fixed 5 × 1024 × 1024 = 5,242,880.
	 */
	private fun getVideoBitrate(videoWidth: Int, videoHeight: Int): Int {
		val videoResolution = getVideoResolution(videoWidth, videoHeight)
		return when (videoResolution) {
			"1080P" -> 5 * 1024 * 1024
			else -> videoWidth * videoHeight * 3
		}
	}

	/**
	 * The branches are checked in order, so 1080x1920 is "1080P" before any later range is tried.
	 * 720P needs an exact match, while 720P_1080P is anything strictly larger on both sides, for
	 * example 1000x1400.
	 */
	private fun getVideoResolution(videoWidth: Int, videoHeight: Int): String {
		return if ((videoWidth >= 1080 && videoHeight >= 1920) || (videoWidth >= 1920 && videoHeight >= 1080)) {
			"1080P"
		} else if ((videoWidth == 720 && videoHeight == 1280) || (videoWidth == 1280 && videoHeight == 720)) {
			"720P"
		} else if ((videoWidth > 720 && videoHeight > 1280) || (videoWidth > 1280 && videoHeight > 720)) {
			"720P_1080P"
		} else if ((videoWidth >= 480 && videoHeight >= 854) || (videoWidth >= 854 && videoHeight >= 480)) {
			"480P"
		} else {
			"unknown"
		}
	}

	internal fun uploadLog(step: Int, log: String) {
		// Steps 0–4 get their own labels. Any other step number is logged with the same label as
		// step 4.
		val decs = when (step) {
			0 -> "初始化"
			1 -> "查QETAG"
			2 -> "视频压缩"
			3 -> "分片信息"
			4 -> "分片上传"
			else -> "分片上传"
		}
		val thread = Thread.currentThread()
		Logger.i(">>>>step:$step[$decs][${thread.name}]---$log")
	}

	/**
	 *
	 * @param chunkInfoDataBean 分片信息
	 * @param i 第几个分片
	 * @param job
	 * @param partBeanList 已经上传的分片信息
	 * @param randomAccessFile 要上传的视频文件
	 * @param coroutineScope
	 */
	internal suspend fun chunkUpload(
		chunkInfoDataBean: ChunkInfoBean.DataBean,
		i: Int,
		job: CompletableJob,
		partBeanList: MutableList<ChunkInfoBean.DataBean.PartBean>,
		randomAccessFile: RandomAccessFile,
		coroutineScope: CoroutineScope
	): Boolean {
		// A null chunk entry cancels the shared job and returns false, which ends the loop in
		// sliceUpload. The upload is then judged incomplete when parts are counted.
		val chunk = chunkInfoDataBean.chunks[i] ?: let {
			job.cancel()
			uploadLog(4, "Voucher...分片信息为空")
			return false
		}

		// Returns true once uploadChunk returns. Whether that chunk succeeded is seen only through
		// the parts list size checked in sliceUpload.
		withContext(Dispatchers.IO) {
			uploadChunk(
				this@MediaUploadUtil,
				job,
				i,
				chunk,
				randomAccessFile,
				chunkInfoDataBean,
				coroutineScope,
				partBeanList
			)
		}
		return true
	}


	/**
	 * 计算 MD5 摘要并做 Base64 编码
	 */
	internal fun byteMd5(plaintext: ByteArray): String {
		var encryResult = ""
		try {
			//创建一个提供信息摘要算法的对象，初始化为md5算法对象
			val md: MessageDigest = MessageDigest.getInstance("MD5")
			md.update(plaintext);
			//计算后获得字节数组
			val bytes = md.digest()
			//通过BASE64编码成String
			encryResult = Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (e: Exception) {
			Logger.log("simpleLowEncrypt error:$e")
		}
		return encryResult
	}

	/**
	 * 分片上传，全部分片上传完后执行回调
	 *
	 * @param index         第几个素材
	 * @param chunkInfoBean 分片信息
	 * @param localUrl      本地文件路径
	 * @param reqEtag       请求用的 etag
	 * @param materialType  素材类型
	 * @param mediaInfo     素材扩展信息
	 */
	@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
	internal suspend fun sliceUpload(
		index: Int,
		chunkInfoBean: ChunkInfoBean,
		localUrl: String,
		reqEtag: String,
		materialType: Int,
		mediaInfo: String
	): MediaBean? {
		val data = chunkInfoBean.data ?: let {
			uploadLog(4, "sliceUpload  chunkInfoData is null -> $chunkInfoBean")
			return null
		}
		var mediaBean: MediaBean? = null
		val dataBeanParts: MutableList<ChunkInfoBean.DataBean.PartBean> =
			data.parts ?: ArrayList<ChunkInfoBean.DataBean.PartBean>().apply { data.parts = this }
		val count = data.chunks.size
		val file = File(localUrl)
		// performanceLevel limits how many chunk uploads run at once on this blocking view of the
		// default dispatcher.
		val threadPool =
			(Dispatchers.Default as ExperimentalCoroutineDispatcher).blocking(performanceLevel)
		val job = Job()
		val coroutineScope = CoroutineScope(threadPool + job)
		try {
			uploadLog(4, "第${index}个视频大小:${(file.length() / 1024)}KB")
			uploadLog(4, "第${index}个视频已经上传的分片数量:${dataBeanParts.size}")
			uploadLog(4, "第${index}个视频的总分片数量:${data.chunk_cnt}")
			//开始上传
			val timeBegin = System.currentTimeMillis()
			// A parts count already equal to chunk_cnt means the server has every chunk, so
			// reading the file is skipped and the upload goes straight to the final callback.
			if (dataBeanParts.size != data.chunk_cnt) {	//分片已全部上传过则直接走后续流程
				RandomAccessFile(file, "r").use { randomAccessFile ->
				withContext(Dispatchers.IO) {
					// If the calling coroutine is cancelled, the upload job is cancelled first,
					// and then ensureActive throws out of the loop.
					if (!isActive) {
						job.cancel()
					}
					ensureActive()
					uploadLog(4, "直接上传所有分片")
					for (i in 0 until count) {
						if (!chunkUpload(
								data,
								i,
								job,
								dataBeanParts,
								randomAccessFile,
								coroutineScope
							)
						) {
							break
						}
					}
				}
				// Waits for the shared job inside the use block, so the RandomAccessFile stays
				// open while chunk work launched on coroutineScope may still read it.
				job.join()
				}
			}
			uploadLog(4, "第${index}个视频上传完毕，耗时：${System.currentTimeMillis() - timeBegin}ms")
			//分片上传完毕
			if (dataBeanParts.size != data.chunk_cnt) {
				uploadLog(4, "部分切片未上传成功 原视频大小: ${file.length() / 1024}kb");
			} else {//分片都传上了
				uploadLog(4, "全部分片信息上传成功 执行callback方法,reqetag=$reqEtag")
				mediaBean = withContext(Dispatchers.IO) {
					sliceUploadCallback(
						data,
						reqEtag,
						materialType,
						file,
						mediaInfo,
						localUrl
					)
				}
			}
		} catch (e: java.lang.Exception) {
			// Cancelling the job stops any chunk work still running in coroutineScope before the
			// method returns null.
			job.cancel()
			e.printStackTrace()
			uploadLog(4, "分片上传异常 error:${e}")
			deleteCacheVideo(localUrl, false)
		} catch (e: OutOfMemoryError) {
			job.cancel()
			// The OOM report carries the device brand, model, product and the stored device info,
			// which ties the failure to the memory-derived chunk size.
			val deviceInfo = AppContext.appLocator.storageManager.stableStorage()
				.getObject("xng_device_info", object : TypeToken<DeviceInfo>() {}.type) as DeviceInfo?
			CrashReport.postCatchedException(
				RuntimeException(
					"上传OOM：" + Build.BRAND + "," + Build.MODEL + "," + Build.PRODUCT + "," + deviceInfo,
					e
				)
			)
			e.printStackTrace()
			uploadLog(4, "分片上传 OOM:$e")
			deleteCacheVideo(localUrl, false)
		}
		return mediaBean
	}

	internal fun deleteCacheVideo(localUrl: String, succeed: Boolean = true) {
	}

}
