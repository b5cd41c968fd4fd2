/*
 * Holds the state for composing and publishing an activity: a list of material items, a per-user
 * draft cache, and LiveData that carries config, idea counts, submit and publish results and
 * toasts to observers. The main path starts when filterMaterialItems fills materialItems.
 * uploadMediaPost then compresses the images, maps the media items to MixMedia and uploads them in
 * batches of at most 10 through startUpload. The returned qids are written back into materialItems
 * by index, and publishActivity then builds ActivityPostParams from those ids. publishActivity
 * expects the title at position 0 and the cover at position 1, so materialItems must be filled
 * before uploading.
 */
package cn.garbevel.syyapp.admin.presentation.publish

import android.text.TextUtils
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garbevel.syyapp.admin.data.ActivityConfigResponse
import cn.garbevel.syyapp.admin.data.ActivityItem
import cn.garbevel.syyapp.admin.data.ActivityMaterialItem
import cn.garbevel.syyapp.admin.data.ActivityPostParams
import cn.garbevel.syyapp.admin.data.AdminDataSource
import cn.garbevel.syyapp.admin.data.IdeaCount
import cn.garbevel.syyapp.admin.data.NewActivityResponse
import cn.garbevel.syyapp.main.presentation.activity.UploadImageCompression
import cn.garbevel.syyapp.main.presentation.activity.data.PostIdeaRequest
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import com.android.base.utils.security.MD5Utils
import com.android.base.app.aac.SingleLiveData
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.rx.RxResourceKit
import com.android.sdk.cache.TypeFlag
import com.app.base.data.api.MixMedia
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.upload.UploadJobManager
import com.app.base.upload.img.data.FileUploadService
import com.app.base.upload.video.bean.MediaBean
import com.app.base.upload.video.impl.MediaUploadImpl
import com.app.base.upload.video.impl.UploadCallback
import com.blankj.utilcode.util.StringUtils
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

class PublishViewModule @ViewModelInject constructor(
    activityDataSource: AdminDataSource,
    private val appDataSource: AppDataSource,
    private val imageCompression: UploadImageCompression,
    private val storageManager: StorageManager,
    val uploadManager: UploadJobManager
) : RxViewModel() {

    private val adminDataSource = activityDataSource
    private val userCache = storageManager.userStorage()
    val materialItems: MutableList<ActivityMaterialItem> = mutableListOf()
    /**
     * The cache key is derived from the user id once, at construction, so each user gets their own
     * draft slot.
     */
    private val cacheKey = MD5Utils.md5(appDataSource.user().id)
    /**
     * Starts as a fresh Job so that cancelUpload can be called before any upload has begun.
     */
    private var uploadJob: Job = Job()

    private val submitResultLiveData = MutableLiveData<Resource<Any>>()

    val submitResult: LiveData<Resource<Any>>
        get() {
            return submitResultLiveData
        }

    private val publishResult = MutableLiveData<Resource<Any>>()
    private val ideaCountLiveData = MutableLiveData<IdeaCount>()
    private val activityConfigLiveData = MutableLiveData<ActivityConfigResponse>()
    private val newActivityLiveData = MutableLiveData<NewActivityResponse>()
    private val toastLiveData = SingleLiveData<String>()

    val newActivityResponse: LiveData<NewActivityResponse>
        get() {
            return newActivityLiveData
        }

    val activityConfig: LiveData<ActivityConfigResponse>
        get() {
            return activityConfigLiveData
        }

    val toastMessage: LiveData<String>
        get() {
            return toastLiveData
        }


    val ideaCount: LiveData<IdeaCount>
        get() {
            return ideaCountLiveData
        }

    /**
     * Removes the draft stored under cacheKey, the same slot that saveDraft writes and
     * loadSavedDraft reads.
     */
    fun cleanSavedData() {
        userCache.remove(cacheKey)
    }

    /**
     * Replaces materialItems with a filtered copy and trims each kept item's content in place. For
     * example, "  hi " is stored as "hi", while blank content of type 3 is dropped.
     */
    fun filterMaterialItems(newItems: List<ActivityMaterialItem>) {
        materialItems.clear()
        newItems.forEach {
            val content = it.content.trim()
            if (TextUtils.isEmpty(content)) {
                // Blank items are kept only when their type is 7.
                if (it.type == 7) {

                    materialItems.add(it)
                }
            } else {
                if (!StringUtils.isTrimEmpty(content)) {
                    it.content = content
                    materialItems.add(it)
                }
            }
        }
    }

    /**
     * Throws at once if groupId is empty. On success it may post null, because of orElse(null).
     */
    fun loadActivityConfig(ActivityId: String, groupId: String) {
        if (TextUtils.isEmpty(groupId)) {
            throw RuntimeException("groupId could not be empty")
        }
        autoDispose(adminDataSource.getPublishActivityConfig(ActivityId, groupId)).subscribe(Consumer {
            activityConfigLiveData.postValue(it.orElse(null))
        }, Consumer {
            // On error it posts a config of zeros and false, so observers still get a value.
            activityConfigLiveData.postValue(
                ActivityConfigResponse(
                    0,
                    0,
                    0,
                    0,
                    0,
                    false
                )
            )
        })
    }

    /**
     * The draft is one-shot: reading it also deletes it, so a second call returns null.
     */
    fun loadSavedDraft(): PublishDraft? {
        val localDraft: PublishDraft? = userCache.getEntity(cacheKey, CachedDraftTypeToken().type)
        // 用一次清除一次吧
        userCache.remove(cacheKey)
        return localDraft
    }

    fun postIdea(request: PostIdeaRequest) {
        // The outcome of postIdea is routed into submitResultLiveData, which backs submitResult.
        RxResourceKit.subscribeWithLiveData(
            adminDataSource.postIdea(request),
            submitResultLiveData
        )
    }

    fun loadIdeaCount(groupId: String, OriginalId: String) {
        val user = appDataSource.user()
        autoDispose(
            adminDataSource.getPostIdeaCount(
                user.id,
                groupId,
                OriginalId
            )
        ).subscribe(Consumer {
            // An empty response is replaced by a default IdeaCount.
            ideaCountLiveData.postValue(it.orElse(IdeaCount()))
        }, Consumer {
            // Errors go to publishResult, not ideaCount, so ideaCount observers see nothing on
            // failure.
            publishResult.postValue(Resource.error(it))
        })
    }

    /**
     * Does nothing when groupId is empty, and otherwise overwrites any earlier draft under the
     * same key.
     */
    fun saveDraft(
        groupId: String,
        items: List<ActivityMaterialItem>
    ) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        val photoInfo = PublishDraft(groupId, appDataSource.user().id, items)
        userCache.putEntity(cacheKey, photoInfo)
    }

    fun cancelUpload() {
        // Cancelling this job also cancels every batch coroutine, because startUpload launches
        // them inside it.
        CommonUtils.cancelJob(uploadJob)
    }

    fun uploadMediaPost(
        startTime: Long, endTime: Long, groupId: String,
        progressListener: UploadProgressListener
    ) {
        val uploadService = uploadManager.createFileUploadService()
        uploadJob = viewModelScope.launch {
            CommonUtils.ensureActive(this)
            // Each item's index is set to its position, so that onAllUploadSuc can write qids back
            // through it.index.
            materialItems.forEachIndexed { index, materialItem ->
                materialItem.index = index
                if (materialItem.type == 1
                    || materialItem.type == 4
                ) {
                    imageCompression.compress(listOf(materialItem))
                }
            }
            // 1，4图片，5视频，类型需要上传的媒体资源,id=0
            val allFiles = materialItems.filter {
                it.type == 1
                        || it.type == 4
                        || it.type == 5
            }
            // Images (types 1 and 4) map to media type 1, and videos (type 5) map to 0.
            val mediaList = allFiles.map { mi ->
                val type =
                    if (mi.type == 4 || mi.type == 1)
                        1
                    else 0
                MixMedia(
                    path = mi.content,
                    filePath = mi.content,
                    width = mi.width,
                    height = mi.height,
                    type = type,
                    index = mi.index
                )
            }
            val max = mediaList.size
            val progressCount = AtomicInteger(0)
            val allUploadedCount = AtomicInteger(0)
            // 每批最多上传10个
            val step = (max / 10) + (if (max % 10 > 0) 1 else 0)
            var currStep = 0
            var failed = false
            Timber.d(">>>>step=$step")
            // One callback object is shared by all batches, so failed, currStep and the counters
            // carry across them.
            val uploadCallback = object : UploadCallback {
                override fun onSingleUploadSuc(mediaBean: MediaBean, totalCount: Int) {
                    if (failed) return
                    progressCount.getAndAdd(1)
                    // Progress counts across all batches: the 5th success out of 23 gives 5*100/23
                    // = 21.
                    val progress = progressCount.get() * 100 / max
                    progressListener.onProgress(progress)
                    Timber.d(
                        ">>>>progress=" + progress + ",index=" +
                                "${mediaBean.index}" + "" + mediaBean.qid
                    )
                }

                // A single failure marks the run failed, tells the listener and cancels the whole
                // upload job.
                override fun onSingleUploadFail(mediaBean: MediaBean, totalCount: Int) {
                    failed = true
                    progressListener.onFailed()
                    CommonUtils.cancelJob(uploadJob)
                }

                // This runs once per finished batch. Each returned qid is stored on the material
                // item at that media's index.
                override fun onAllUploadSuc(medias: List<MediaBean>) {
                    Timber.d(">>>>全部上传完成调用次数：${allUploadedCount.get()}")
                    if (failed) return
                    // Once the final batch has triggered a publish, allUploadedCount is 1, and any
                    // later call returns here.
                    if (allUploadedCount.get() == 1) return // 避免重复调用
                    medias.forEach {
                        // 更新id
                        materialItems[it.index].id = it.qid.toLong()
                    }
                    currStep += 1
                    if (currStep >= step) {
                        Timber.d(">>>>全部传完了，发布currStep=$currStep")
                        allUploadedCount.getAndAdd(1)
                        publishActivity(startTime, endTime, groupId)
                    } else {
                        // With step 3, currStep 1 gives indices 10 to 20, and currStep 2 gives 20
                        // to mediaList.size.
                        val startIndex = (currStep) * 10
                        val endIndex = if (currStep == step - 1) {
                            mediaList.size
                        } else {
                            (currStep + 1) * 10
                        }
                        Timber.d("$currStep,startIndex=$startIndex,endIndex=$endIndex")
                        // The next batch is launched in the outer launch scope, so cancelling
                        // uploadJob stops it as well.
                        startUpload(mediaList.subList(startIndex, endIndex), this, uploadService, this@launch)
                    }
                }
            }
            // A step above 1 means more than 10 files, so only the first 10 are sent now and the
            // callback chains the rest.
            if (step > 1) { // 分批上传
                val subList =
                    mediaList.subList(0, 10)
                startUpload(subList, uploadCallback, uploadService, this)
            } else { // 一次性上传
                startUpload(mediaList, uploadCallback, uploadService, this)
            }
        }
    }


    /**
     * Uploads one batch in a child coroutine of the given scope, using a new MediaUploadImpl each
     * time.
     */
    private fun startUpload(
        subList: List<MixMedia>,
        uploadCallback: UploadCallback,
        uploadService: FileUploadService,
        scope: CoroutineScope
    ) {
        Timber.d(">>>>startUpload,size=" + subList.size)
        scope.launch {
            CommonUtils.ensureActive(this)
            MediaUploadImpl().uploadMedia(subList, uploadCallback, uploadService)
        }
    }

    /**
     * Requires at least two material items: index 0 is the title and index 1 is the cover. The
     * loop covers indices 2 to size-2, so the last item is never sent.
     */
    fun publishActivity(startTime: Long, endTime: Long, groupId: String) {
        val userId = appDataSource.user().id
        val tabs: MutableList<ActivityItem> = ArrayList()
        val title = materialItems[0]
        val coverItem = materialItems[1]
        val size = materialItems.size
        // 添加的素材，不含最后一项
        var find = -1 // 是否找到没有上传的视频或者图片
        for (i in 2 until size - 1) {
            val materialItem = materialItems[i]
            // 存在媒体资源未上传成功
            if (4 == materialItem.type
                || 5 == materialItem.type
            ) {
                if (materialItem.id == 0L) {
                    find = i
                    break
                }
            }
            // Type 2 maps to title and type 3 to content. Type 4 maps to imageId, and every other
            // type to videoId.
            val activityItem: ActivityItem = when (materialItem.type) {
                2 -> ActivityItem(
                    title = materialItem.content
                )
                3 -> ActivityItem(
                    content = materialItem.content
                )
                4 -> ActivityItem(
                    imageId = materialItem.id.toString()
                )
                else -> ActivityItem(
                    videoId = materialItem.id.toString()
                )
            }
            tabs.add(activityItem)
        }
        // The abort is silent: nothing is posted, so newActivityResponse observers receive no
        // value.
        if (find >= 0) {
            Timber.d("$find")
            return
        }
        // The cover id comes from the cover item's id, which the upload fills in when the cover is
        // type 1 or 4.
        val params = ActivityPostParams(
            endTime = endTime,
            startTime = startTime,
            groupId = groupId,
            coverImageId = coverItem.id.toString(),
            imageCompress = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
            title = title.content,
            uid = userId,
            content = tabs
        )
        autoDispose(adminDataSource.publishNewActivity(params)).subscribe(
            Consumer { response ->
                val result = response.orElse(null)
                newActivityLiveData.postValue(result)
            },
            Consumer {
                // On error observers get an empty NewActivityResponse; on success the posted value
                // may be null.
                val emptyData = NewActivityResponse()
                newActivityLiveData.postValue(emptyData)
            })
    }

    /**
     * Uses postValue, so it can be called from background threads such as upload callbacks.
     */
    fun showToast(content: String) {
        toastLiveData.postValue(content)
    }

    /**
     * Gives getEntity in loadSavedDraft the PublishDraft type.
     */
    private class CachedDraftTypeToken : TypeFlag<PublishDraft>()
}
