/*
 * Uploads the files of an activity being published, two at a time, and publishes the activity once
 * every material of type 1, 4 or 5 has an uploaded qid. uploadMedia adds items to
 * uploadMaterialList and starts their uploads. Each upload's callback records a qid in
 * uploadSucMediaQId or an index in uploadErrorLocalId, then continueUpload starts the next pair
 * once both of the current pair have finished. publishNewActivity needs publishActivityLocalData
 * and groupId to be set and all uploads to have succeeded, and it sends the request once.
 * postPublishActivityStatus updates the stored local list, posts the result on the event bus and
 * clears the publishing flag, while reset clears all this shared state before a new publish.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import com.android.base.utils.common.ifNonNull
import cn.garbevel.library.net_lib.utils.etag.isFileExists
import com.app.base.data.models.toMixMedia
import cn.garbevel.syyapp.main.presentation.activity.UpdateLocalListType
import cn.garbevel.syyapp.main.data.ActivityItem
import cn.garbevel.syyapp.main.data.ActivityPostRequest
import cn.garbevel.syyapp.main.data.ActivityUpdateRequest
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.NewActivityResponse
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import com.android.base.app.mvvm.RxViewModel
import com.android.base.utils.common.ifNonEmpty
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.ActivityMaterialItem
import com.app.base.data.models.SimpleActivityData
import com.app.base.upload.UploadJobManager
import com.app.base.upload.img.data.FileUploadService
import com.app.base.upload.video.bean.MediaBean
import com.app.base.upload.video.impl.MediaUploadImpl
import com.app.base.upload.video.impl.UploadCallback
import com.app.base.utils.UploadImageCompression
import app.log.Logger
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ActivityUploadViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val mainRepository: MainRepository,
    private val imageCompression: UploadImageCompression,
    val storageManager: StorageManager,
    val uploadManager: UploadJobManager
) : RxViewModel(), PublishNewActivityCallback {

    /** The publish request's consumers report here. */
    override val viewModel: ActivityUploadViewModel get() = this

    /**
     * Storage keys: PUBLISHING_ACTIVITY names a boolean in postStorage that isPublishing reads and
     * postPublishActivityStatus sets back to false, and PUBLISHING_ACTIVITY_GROUP names the
     * groupId saved in activityStorage whenever an upload starts.
     */
    companion object {
        const val PUBLISHING_ACTIVITY = "publishing_activity"
        const val PUBLISHING_ACTIVITY_GROUP = "publishing_activity_group"
    }

    /**
     * The activity being published. While it is null, upload failures never stop the chain,
     * onAllUploadSuc does nothing and publishNewActivity returns at once.
     */
    var publishActivityLocalData: SimpleActivityData? = null
    /**
     * Key of the stored local activity list and sent in the publish request; publishNewActivity
     * returns while it is empty.
     */
    var groupId: String = ""

    //上传成功的id
    var uploadSucMediaQId: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    //是否上传失败
    var uploadErrorLocalId: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    //上传顺序列表
    var uploadMaterialList = Collections.synchronizedList(mutableListOf<ActivityMaterialItem>())

    // The list's observer and the last upload's callback may both find everything uploaded: only the first sends it.
    private val publishSent = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * 上传素材
     */
    fun uploadMedia(activityMaterialItem: ActivityMaterialItem) {
        // Only materials of type 1, 4 or 5 carry a file to upload; all others are ignored.
        if (activityMaterialItem.type != 1 && activityMaterialItem.type != 4 && activityMaterialItem.type != 5) {
            return
        }
        viewModelScope.launch {
            ensureActive()
            // Items re-sent by continueUpload are already in the list, so they skip the
            // missing-file and throttle checks.
            if (!uploadMaterialList.contains(activityMaterialItem)) {
                uploadMaterialList.add(activityMaterialItem)
                //素材不存在
                if (activityMaterialItem.content.isEmpty() || !File(activityMaterialItem.content).isFileExists()) {
                    // A missing file is recorded as failed at once and counts toward the finished
                    // total, but no upload or continueUpload call follows.
                    uploadErrorLocalId[activityMaterialItem.localId] = activityMaterialItem.index
                    return@launch
                }
                //不让 绕过刚开始并发上传2条
                if ((uploadMaterialList.size - 1) >= (uploadSucMediaQId.size + uploadErrorLocalId.size) / 2 * 2 + 2) {
                    // Reached when the new item lies beyond the current pair. With 0 or 1 finished
                    // the limit is 2, so positions 0 and 1 start and position 2 (size 3) waits;
                    // with 2 or 3 finished the limit is 4. Waiting items are started later by
                    // continueUpload.
                    Logger.debug("uploadMaterialList.size return: ${uploadMaterialList.size}")
                    Logger.debug("uploadSucMediaQId.size return: ${uploadSucMediaQId.size}")
                    return@launch
                }
            }
            //已经上传成功
            if (uploadSucMediaQId[activityMaterialItem.localId] != null) {
                // A material that already has a qid is never uploaded twice.
                return@launch
            }
            AppContext.storageManager().activityStorage().putString(PUBLISHING_ACTIVITY_GROUP, groupId)
            //真正的去上传素材
            val fileUploadService = uploadManager.createFileUploadService()
            //先压缩 后上传
            val list = if (activityMaterialItem.type != 1 && activityMaterialItem.type != 4) {
                // Type 5 is uploaded as it is, while types 1 and 4 go through
                // compressActivityMaterials first.
                mutableListOf( activityMaterialItem.toMixMedia())
            } else {
                imageCompression.compressActivityMaterials(listOf(activityMaterialItem)).map { it.toMixMedia() }.toMutableList()
            }
            val uploadCallback = object : UploadCallback {
                override fun onSingleUploadSuc(media: MediaBean, index: Int) {
                    Logger.info(">>>>上传成功  类型：${media.ty}" + "---链接：${activityMaterialItem.content}")
                    // Keyed by localId so publishNewActivity can write the qid back into the
                    // matching material's id.
                    uploadSucMediaQId[activityMaterialItem.localId] = media.qid
                    continueUpload()
                }

                override fun onSingleUploadFail(media: MediaBean, index: Int) {
                    Logger.debug(">>>>上传失败  类型：${media.ty}" + "---链接：${activityMaterialItem.content}")
                    uploadErrorLocalId[activityMaterialItem.localId] = activityMaterialItem.index
                    // Without local data the failure cannot be checked against the material list,
                    // so the next uploads still start.
                    if (publishActivityLocalData == null) {
                        continueUpload()
                    } else {
                        if (isUploadFail()) {
                            // A failed material of the current activity ends the publish: a
                            // response with only groupId and no info is posted, which sets the
                            // stored entry back to status 1.
                            postPublishActivityStatus(NewActivityResponse(groupId = groupId))
                        } else {
                            continueUpload()
                        }
                    }
                }

                override fun onAllUploadSuc(medias: List<MediaBean>) {
                    publishActivityLocalData.ifNonNull {
                        if (isAllUploadSuc()) {
                            // publishNewActivity repeats its own checks. The cancel() after it
                            // resolves to this launch's CoroutineScope, so it ends this coroutine
                            // together with the upload child started by startUpload.
                            publishNewActivity()
                            //上传完成后 取消协程
                            cancel()
                        }
                    }
                }
            }
            // Passing this launch's scope makes the upload a child coroutine, so the cancel() in
            // onAllUploadSuc stops it too.
            startUpload(
                list,
                uploadCallback,
                fileUploadService,
                this
            )

        }


    }



    /**
     * Runs MediaUploadImpl in a new child coroutine of the given scope; the listener receives the
     * per-file and all-done results.
     */
    private fun startUpload(
        mediaList: MutableList<MixMedia>,
        listener: UploadCallback,
        uploadService: FileUploadService,
        coroutineScope: CoroutineScope
    ) {
        Logger.info(">>>>startUpload,size=" + mediaList.size)
        coroutineScope.launch {
            ensureActive()
            MediaUploadImpl().uploadMedia(mediaList, listener, uploadService)
        }
    }

    /**
     * 继续上传
     */
    fun continueUpload() {
        // Counts finished uploads, successes and failures together, and starts the next pair only
        // when that count is even. Example: with 5 items and 2 finished, max is 4, so items 2 and
        // 3 start; with 4 finished, max is 5, so only item 4 starts.
        var nowUploadCount = uploadSucMediaQId.size + uploadErrorLocalId.size
        if (nowUploadCount % 2 == 0) {
            Logger.debug("nowUploadCount $nowUploadCount")
            Logger.debug("uploadMaterialList.size ${uploadMaterialList.size}")
            var count = nowUploadCount
            if (uploadMaterialList.size > nowUploadCount) {
                val max = if (uploadMaterialList.size - nowUploadCount > 2) nowUploadCount + 2 else uploadMaterialList.size
                while (count < max) {
                    Logger.debug("i: $count")
                    // Items already uploaded are skipped, but the index still advances.
                    if (uploadSucMediaQId[uploadMaterialList[count].localId] == null) {
                        uploadMedia(uploadMaterialList[count])
                    }
                    count++
                }
            }

        }
    }

    /**
     * 发布活动
     */
    fun publishNewActivity() {
        // compareAndSet lets only the first caller that passes the other checks go on to publish.
        // Later calls return until reset clears publishSent.
        if (!isAllUploadSuc() || publishActivityLocalData == null || groupId.isEmpty() || !publishSent.compareAndSet(false, true)) {
            return
        }
        publishActivityLocalData?.activityMaterial?.ifNonEmpty {
            //处理最新的ID
            forEachIndexed { index, activityMaterialItem ->
                uploadSucMediaQId[activityMaterialItem.localId].ifNonNull {
                    // Writes each uploaded qid into the material's id. Materials without a qid
                    // keep their old id, which the check below reads.
                    this@ifNonEmpty[index].id = this
                }
            }
            //组装参数发布
            val uid = appDataSource.user().id
            val contentItems = mutableListOf<ActivityItem>()

            // Element 0's content becomes the title and element 1's id becomes coverImageId. Body
            // items run from index 2 up to, but not including, the last element. Fewer than two
            // elements throws.
            val headerItem = this[0]
            val descItem = this[1]
            // Stays -1 unless a body image or video still has id 0, meaning no qid was written
            // back for it.
            var checkIndex = -1
            val originHeaderIndex = 2
            val originDescIndex = size - 1
            for (activityIndex in originHeaderIndex until originDescIndex) {
                val listItem = this[activityIndex]
                if ((listItem.type == 4 || listItem.type == 5) && listItem.id == 0L) {
                    checkIndex = activityIndex
                    break
                }
                // Type 2 (subtitle) maps to title from content, 3 to text, 4 (image) to imageId, and
                // anything else (video) to videoId.
                val item: ActivityItem = when (listItem.type) {
                    2 -> {
                        ActivityItem(title = listItem.content)
                    }
                    3 -> {
                        ActivityItem(content = listItem.content)
                    }
                    4 -> {
                        ActivityItem(imageId = listItem.id.toString())
                    }
                    else -> {
                        ActivityItem(videoId = listItem.id.toString())
                    }
                }
                contentItems.add(item)
            }
            //有的资源上传失败了 无法发布
            if (checkIndex >= 0) {
                // Posts a failure response carrying only groupId instead of sending the request.
                Logger.debug(">>>>部分资源上传失败")
                postPublishActivityStatus(NewActivityResponse(groupId = groupId))
                return@ifNonEmpty
            }
            // These !! calls rely on the guard above having found publishActivityLocalData
            // non-null.
            val startTime = publishActivityLocalData!!.startTime
            val endTime = publishActivityLocalData!!.endTime
            val title = headerItem.content
            // The cover is the second material's id after the write-back above.
            val coverImageId = descItem.id
            val imageCompress = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
            // add2BoardSwitch is sent as true only when the stored value is exactly 1.
            val req = ActivityPostRequest(
                uid = uid,
                content = contentItems,
                groupId = groupId,
                title = title,
                imageCompress = imageCompress,
                coverImageId = coverImageId.toString(),
                startTime = startTime,
                endTime = endTime,
                allowShowPoster = publishActivityLocalData!!.allowShare,
                add2BoardSwitch = publishActivityLocalData!!.add2BoardSwitch == 1
            )
            autoDispose(mainRepository.publishNewActivity(req))
                .subscribe(PublishSuccessConsumer(this@ActivityUploadViewModel), PublishErrorConsumer(this@ActivityUploadViewModel))

        }
    }

    /**
     * Both outcomes end in onFinish. SuccessConsumer passes the unwrapped response, and
     * ErrorConsumer passes a new response that holds the API error code when there is one.
     */
    fun updateRemoteActivity(mUpdateRequest: ActivityUpdateRequest, onFinish: (NewActivityResponse) -> Unit){
        autoDispose(mainRepository.updateActivity(mUpdateRequest))
            .subscribe(SuccessConsumer(onFinish), ErrorConsumer(onFinish))
    }

    /**
     * 是否有一个正在发布的活动
     */
    fun isPublishing() = AppContext.storageManager().postStorage().getBoolean(PUBLISHING_ACTIVITY, false).apply {
        // apply returns the stored flag unchanged; the tip is shown only when the flag is true.
        if (this) {
            BaseTipsManager.showMessage("有活动正在发布，请稍后再试")
        }
    }

    fun postPublishActivityLocalData(data: SimpleActivityData) {
        // Stored first so the upload callbacks and publishNewActivity see it, then posted to
        // subscribers of the receiver_activity_publish_local_data channel.
        publishActivityLocalData = data
        ActivityLiveBus.getChannel("receiver_activity_publish_local_data").postValue(data)
    }

    fun postPublishActivityStatus(data: NewActivityResponse) {
        // Updates the stored list before subscribers hear the result, then clears
        // PUBLISHING_ACTIVITY so isPublishing returns false again.
        updateLocalData(groupId, data)
        ActivityLiveBus.getChannel(NewActivityResponse::class.java.name).postValue(data)
        AppContext.storageManager().postStorage().putBoolean(PUBLISHING_ACTIVITY, false)
    }

    /**
     * 处理本地数据
     */
    private fun updateLocalData(groupId: String, data: NewActivityResponse) {
        //更新对应的本地数据
        publishActivityLocalData.ifNonNull {
            // Runs only when publishActivityLocalData is set; the list is read from
            // activityStorage under groupId.
            val list: MutableList<SimpleActivityData>? = AppContext.storageManager().activityStorage().getEntity(groupId, UpdateLocalListType().type)
            list.ifNonEmpty {
                // Matches by localId and takes the last match if there are duplicates.
                val index = indexOfLast { localData -> localData.localId == this@ifNonNull.localId }
                if (index != -1) {
                    // Only an entry still in status 2 changes: a response with info removes it,
                    // one without sets it to 1, and the list is saved back.
                    if (this[index].publishStatus == 2) {
                        if (data.info != null) {
                            list!!.removeAt(index)
                        } else {
                            this[index].publishStatus = 1
                        }
                        //更新storage
                        AppContext.storageManager().activityStorage().putEntity(groupId, list)
                    }

                }
            }
        }
    }

    /**
     * 所有图片都上传成功
     */
    fun isAllUploadSuc(): Boolean {
        // An empty success map gives false, even when no material needs uploading.
        if (uploadSucMediaQId.isEmpty()) {
            return false
        }
        var flag = true
        // Every type 1, 4 or 5 material needs a qid; missing local data or a missing material list
        // returns false.
        publishActivityLocalData?.activityMaterial?.filter {
            it.type == 1 || it.type == 4 || it.type == 5
        }?.forEach {
            if (uploadSucMediaQId[it.localId] == null) {
                flag = false
            }
        } ?: return false
        return flag
    }

    /**
     * 是否有图片上传失败
     */
    fun isUploadFail(): Boolean {
        // True only if at least one type 1, 4 or 5 material of the current activity has a recorded
        // failure.
        if (uploadErrorLocalId.isEmpty()) {
            return false
        }
        var flag = false
        publishActivityLocalData?.activityMaterial?.filter {
            it.type == 1 || it.type == 4 || it.type == 5
        }?.forEach {
            if (uploadErrorLocalId[it.localId] != null) {
                flag = true
            }
        }
        return flag
    }

    /**
     * 检测文件都有没有，是否会被清理
     */
    fun isAllFileExists(): Boolean {
        // Starts as true, so missing local data or a missing material list counts as all files
        // present.
        var flag = true
         publishActivityLocalData?.activityMaterial
             ?.filter { it.type == 1
                     || it.type == 4 || it.type == 5 }
             ?.forEach { it ->
                 if (it.type == 1 || it.type == 4 || it.type == 5) {
                     // An empty path counts as a missing file.
                     if (it.content.isEmpty() || !File(it.content).isFileExists()) {
                        flag = false
                    }
                 }
             }
        return flag
    }
    //清除所有本地数据
    fun removeAllLocalData(groupId: String) {
        val newData = mutableListOf<SimpleActivityData>()
        // Overwrites the stored list for groupId with an empty one.
        AppContext.storageManager().activityStorage().putEntity(groupId, newData)
    }

    //复原上传等用到的全局变量
    fun reset(groupId: String) {
        // Clears upload results, the upload order list, the local data and publishSent, so the
        // next publish starts from zero finished uploads and can send once again.
        this.groupId = groupId
        uploadSucMediaQId.clear()
        uploadErrorLocalId.clear()
        publishActivityLocalData = null
        uploadMaterialList.clear()
        publishSent.set(false)
    }
}
