/*
 * Tracks upload coroutine jobs in a map keyed by local id and caches compressed media in stable
 * storage, keyed by the MD5 of its source path. It also builds the upload and image-compression
 * services from the injected Retrofit helper and the scheduler and dispatcher providers. The job
 * map and the cache helper sit in the companion object, so every instance shares them.
 */
package com.app.base.upload

import cn.garbevel.library.net.RetrofitHelp
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.android.base.utils.security.MD5Utils
import com.app.base.AppContext
import com.app.base.upload.img.compression.ImageCompressionService
import com.app.base.upload.img.compression.ImageCompressionServiceImpl
import com.app.base.upload.img.data.FileUploadService
import com.app.base.upload.img.data.FileUploadServiceImpl
import com.app.base.upload.video.bean.MediaBean
import app.log.Logger
import kotlinx.coroutines.Job

/**
 *<p> desc : job管理
 */
class UploadJobManager(
  private val retrofitHelp: RetrofitHelp,
  private val schedulerProvider: SchedulerProvider,
  private val dispatcherProvider: DispatcherProvider
) {
  companion object {
    /**
     * uploadJobs returns this same map object, so changes made through either name are seen
     * through both.
     */
    val jobs = mutableMapOf<String, Job>()

    val uploadJobs: MutableMap<String, Job>
      get() = jobs

    /** 取消并移除localId对应的job*/
    @JvmStatic
    fun cancelJob(localId: String): Boolean {
      Logger.log(">>>>cancelJob,localId=$localId")
      // An empty id returns at once without touching the map; every path returns true, so the
      // result never reports a failure.
      if (localId.isEmpty()) return true
      try {
        // cancel 进行中的job
        jobs[localId]?.let {
          if (it.isActive) {
            // Only an active job is cancelled; a job that has already finished is just removed.
            jobs[localId]?.cancel()
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // Removal runs even if cancelling threw, so the id is freed either way.
      jobs.remove(localId)
      return true
    }

    /** 以源路径的md5为key缓存压缩后的media */
    @JvmStatic
    fun saveCompressedMediaCache(srcPath: String, media: MediaBean) {
      if (srcPath.isEmpty()) return
      Logger.log(">>>>step:::saveCompressedMediaCache,srcPath=$srcPath,compressPath=${media.url}")
      // The same srcPath always gives the same MD5 key, so compressing one source again writes to
      // the same entry.
      AppContext.storageManager.stableStorage().putEntity(MD5Utils.md5(srcPath), media)
    }
  }

  /**
   * Each call builds a new service instance.
   */
  fun createFileUploadService(): FileUploadService =
    FileUploadServiceImpl(retrofitHelp, schedulerProvider)

  fun createImageCompressionService(): ImageCompressionService =
    ImageCompressionServiceImpl(dispatcherProvider)

}
