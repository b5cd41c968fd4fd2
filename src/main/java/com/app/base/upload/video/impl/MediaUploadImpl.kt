/*
 * Uploads a batch of mixed image and video items, plus a single audio file. Each item becomes a
 * MediaBean, is handed to MediaUploadUtil.createUpload, and its result is reported through an
 * UploadCallback. uploadMedia runs items two at a time on the IO dispatcher. An item whose path
 * starts with "http" skips the upload and is reported at once; any other item is prepared locally
 * and then uploaded. Results go into a placeholder list shared with a wrapper listener, keyed by
 * position in the input list. The batch wrapper raises the all-done event when its success count
 * reaches the input size; the audio wrapper only forwards single events.
 */
package com.app.base.upload.video.impl

import android.annotation.SuppressLint
import com.app.base.data.api.MixMedia
import com.app.base.upload.img.data.FileUploadService
import com.app.base.upload.img.impl.ImageRotateUtil
import com.app.base.upload.video.bean.MediaBean
import app.log.Logger
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaUploadImpl {

    /**
     * Wraps the caller's callback for a batch. Each success fills its slot in the shared list and
     * bumps the shared counter, and when the count equals medias.size the filled list goes to
     * onAllUploadSuc. Failures are forwarded but not counted: with three items where one fails,
     * the count stops at 2 and the all-done event never fires.
     */
    private class CountingUploadListener(
        private val counter: AtomicInteger,
        private val list: ArrayList<MediaBean>,
        private val callback: UploadCallback,
        private val medias: List<MixMedia>
    ) : UploadCallback{
        override fun onAllUploadSuc(medias: List<MediaBean>) {
            Logger.info(">>>>onAllUploadSuc.size=" + medias.size)
            callback.onAllUploadSuc(medias)
            Logger.info(">>>>素材全部上传成功")
        }

        override fun onSingleUploadFail(media: MediaBean, index: Int) {
            callback.onSingleUploadFail(media, index)
            Logger.info(">>>>=====素材上传失败+1")
        }

        override fun onSingleUploadSuc(media: MediaBean, index: Int) {
            // The slot is chosen by position in the input list, not by MediaBean.index, so the
            // list keeps input order even though uploads in a pair can finish in either order.
            list[index] = media
            // The counter is atomic because both coroutines of a pair can report at the same time
            // on IO threads; incrementAndGet gives each success a distinct count.
            val done = counter.incrementAndGet()
            Logger.info(">>>>素材上传成功+1,total=$done")
            callback.onSingleUploadSuc(media, index)
            if (done == medias.size) {
                onAllUploadSuc(list)
            }
        }

    }

    /**
     * Single-item wrapper for the audio path: it stores the uploaded bean in slot 0 and forwards
     * single success or failure.
     */
    private class ListSavingListener(
        private val list: ArrayList<MediaBean>,
        private val callback: UploadCallback
    ) : UploadCallback{
        /**
         * The body is empty, so the onAllUploadSuc call made after a success reaches no one; the
         * caller only sees onSingleUploadSuc.
         */
        override fun onAllUploadSuc(medias: List<MediaBean>) {
        }

        override fun onSingleUploadFail(media: MediaBean, index: Int) {
            callback.onSingleUploadFail(media, index)
            Logger.info(">>>>=====音频上传失败+1")
        }

        override fun onSingleUploadSuc(media: MediaBean, index: Int) {
            Logger.info(">>>>单个音频上传成功")
            list[index] = media
            callback.onSingleUploadSuc(media, index)
            onAllUploadSuc(list)
        }

    }

    suspend fun uploadMedia(
        medias: List<MixMedia>,
        callback: UploadCallback,
        uploadService: FileUploadService
    ) {
        // An empty input returns before any callback, so no event is raised for an empty batch.
        if (medias.isNullOrEmpty()) return
        val counter = AtomicInteger(0)
        // The list is pre-filled with placeholders carrying each input's index, so the listener's
        // list[index] writes replace an existing slot; writing by index into an empty ArrayList
        // would throw.
        val tmpList = ArrayList<MediaBean>(medias.size)
        medias.forEach {
            val placeholder = MediaBean()
            placeholder.index = it.index
            tmpList.add(placeholder)
        }
        val listener = CountingUploadListener(counter, tmpList, callback, medias)
        for (i in 0 until medias.size) {
            // Only even positions start work, each taking itself and its successor. With five
            // items, i=0 runs 0 and 1, i=2 runs 2 and 3, and i=4 runs 4 alone.
            if (i % 2 == 0) { // 每次上传两个素材
                // withContext does not return until the coroutines launched inside it finish, so
                // the next pair starts only after both uploads of this pair are done.
                withContext(Dispatchers.IO) {
                    // Throws if the calling coroutine has been cancelled, so no new pair is
                    // launched after cancellation.
                    ensureActive()
                    launch(Dispatchers.IO) {
                        uploadVideo(i, medias[i], listener, uploadService)
                    }
                    if (i + 1 < medias.size) {
                        launch(Dispatchers.IO) {
                            uploadVideo(i + 1, medias[i + 1], listener, uploadService)
                        }
                    }
                }
            }
        }
    }


    // uploadVideo
    @SuppressLint("AutoDispose", "CheckResult")
    private suspend fun uploadVideo(
        index: Int,
        media: MixMedia,
        uploaderCallback: UploadCallback,
        uploadService: FileUploadService
    ) {
        // Type 0 is treated as video; any other type goes down the image branch.
        if (media.type != 0) { // 是图片素材，先上传图片
            Logger.info(">>>>uploadVideo.index=$index,uri=" + media.image)
            // An image path starting with "http" is already hosted, so nothing is uploaded. The
            // media id becomes both id and qid, and success is reported at once.
            if (media.image.startsWith("http") || media.image.startsWith("https")) {
                val newMedia = MediaBean()
                newMedia.isNativePhoto = false
                newMedia.url = media.image
                newMedia.ty = 0
                newMedia.id = media.id.toLong()
                newMedia.qid = media.id.toLong()
                newMedia.index = media.index
                newMedia.dynamicLocalId = media.localId
                uploaderCallback.onSingleUploadSuc(newMedia, index)
                return
            }
            // Local images are rotated and saved first; the saved file, not the original uri, is
            // what gets sized and uploaded.
            val rotateFile =
                ImageRotateUtil.getInstance()
                    .doRotateImageAndSave(media.uri.path)
            val file = File(rotateFile)
            val newMedia = MediaBean()
            newMedia.isNativePhoto = true
            newMedia.url = file.absolutePath
            newMedia.ty = 0
            // A random positive id: the hash of a UUID string, negated when negative.
            var local_id = UUID.randomUUID().toString().hashCode()
            if (local_id < 0) {
                local_id = -local_id
            }
            newMedia.local_id = local_id
            val length = file.length()
            newMedia.size = length
            newMedia.index = media.index
            newMedia.dynamicLocalId = media.localId

            // The prepared bean is passed to createUpload together with the callback, and the
            // returned bean decides the outcome below.
            val bean: MediaBean = MediaUploadUtil.getInstance()
                .createUpload(index, newMedia, uploaderCallback)
            bean.index = media.index
            // Success requires the returned bean to no longer be marked native and to carry a
            // positive qid. Otherwise the local, unuploaded bean is reported as failed.
            if (!bean.isNativePhoto && bean.qid > 0) {
                Logger.info(">>>>图片上传成功+1,index=$index")
                uploaderCallback.onSingleUploadSuc(bean, index)
            } else {
                Logger.info(">>>>图片上传失败+1,index=$index")
                uploaderCallback.onSingleUploadFail(newMedia, index)
            }
        } else {
            Logger.debug(">>>>uploadVideo.index=$index,uri=" + media.videoURL+",media.index="+media.index)
            // Same remote shortcut as for images, with ty 6 marking video.
            if (media.videoURL.startsWith("http") || media.videoURL.startsWith("https")) {
                val newMedia = MediaBean()
                newMedia.isNativePhoto = false
                newMedia.url = media.videoURL
                newMedia.ty = 6
                newMedia.id = media.id.toLong()
                newMedia.qid = media.id.toLong()
                newMedia.index = media.index
                newMedia.dynamicLocalId = media.localId
                uploaderCallback.onSingleUploadSuc(newMedia, index)
                return
            }
            val file = File(media.videoURL)
            val newMedia = MediaBean()
            newMedia.isNativePhoto = true
            // Unlike images, the url keeps the path exactly as given rather than
            // File.absolutePath.
            newMedia.url = media.videoURL
            newMedia.ty = 6
            val local_id = UUID.randomUUID().toString().hashCode()
            newMedia.local_id = if (local_id < 0) -local_id else local_id
            val length = file.length()
            newMedia.size = length
            newMedia.index = media.index
            newMedia.dynamicLocalId = media.localId

            // 开始上传视频
            val bean: MediaBean = MediaUploadUtil.getInstance()
                .createUpload(index, newMedia, uploaderCallback)
            bean.index = media.index
            if (!bean.isNativePhoto && bean.qid > 0) {
                Logger.info(">>>>视频上传成功+1,index=$index")
                uploaderCallback.onSingleUploadSuc(bean, index)
            } else {
                Logger.info(">>>>视频上传失败+1,index=$index")
                uploaderCallback.onSingleUploadFail(newMedia, index)
            }
        }
    }


    // uploadAudio
    suspend fun uploadAudio(
        videosUrl: String,
        duration: Long,
        callback: UploadCallback,
        uploadService: FileUploadService
    ) {
        // The single placeholder holds the duration in slot 0, and the listener overwrites it on
        // success.
        val list: ArrayList<MediaBean> = ArrayList(1)
        val placeholder = MediaBean()
        placeholder.du = duration
        placeholder.index = 0
        list.add(placeholder)
        val listener = ListSavingListener(list, callback)
        withContext(Dispatchers.IO){
            ensureActive()
            launch(Dispatchers.IO) {
            val file = File(videosUrl)
            val newMedia = MediaBean()
            newMedia.isNativePhoto = true
            newMedia.url = file.absolutePath
            // ty 5 marks audio; index is fixed at 0 because only one file is uploaded.
            newMedia.ty = 5
            newMedia.size = file.length()
            newMedia.du = duration
            newMedia.index = 0
            val bean: MediaBean = MediaUploadUtil.getInstance()
                .createUpload(0, newMedia, listener)
            // Same success test as uploadVideo, but results pass through ListSavingListener, so
            // the list slot is filled before the caller is told.
            if (!bean.isNativePhoto && bean.qid > 0) {
                listener.onSingleUploadSuc(bean, 0)
            } else {
                listener.onSingleUploadFail(newMedia, 0)
            }
        }
        }
    }
}
