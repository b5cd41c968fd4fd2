/*
 * Publishes local posts of several kinds and uploads audio comment files. The text, article, image
 * and media paths each build a request map and send it through MainRepository. On success,
 * updateLocalPostAndNotify copies the server reply into the local PostVO and sets state 1; on
 * failure the path sets state 2. Either way, uploadPostState rewrites the cached pending list and
 * posts the PostVO on a PublishBus channel chosen by publishingReceiver, so setPublishingReceiver
 * and submitSubscribeInfo should be called before publishing. Media posts are compressed and
 * uploaded first, and their upload callback decides whether the request is sent.
 */
package cn.garbevel.syyapp.main.common

import android.annotation.SuppressLint
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.MediaUploadRecords
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.PostVideo
import cn.garbevel.syyapp.main.data.ScriptTemplateInfo
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.PublishBus
import cn.garbevel.syyapp.main.presentation.feed.FeedImageCompression
import com.android.base.app.mvvm.RxViewModel
import com.android.base.rxutils.RxRetry
import com.android.base.utils.common.runIfPresent
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.media.MediaSelectionManager
import com.app.base.upload.UploadJobManager
import com.app.base.upload.video.bean.MediaBean
import com.app.base.upload.video.impl.MediaUploadImpl
import com.app.base.upload.video.impl.UploadCallback
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import timber.log.Timber
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostPublishViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val mainDataSource: MainRepository,
    internal val imageCompression: FeedImageCompression,
    private val uploadManager: UploadJobManager,
    private val postMapper: PostMapper
) : RxViewModel() {

    /**
     * Only the value receiver_publishing_from_home changes behaviour: it routes state updates to
     * the home channel and suppresses the CommonLiveBus notice. Any other string, including this
     * default, takes the other route.
     */
    internal var publishingReceiver = "receiver_publishing_from_other"

    /** The group the page shows and the user's role there, handed on once the group is loaded. */
    private var subscribedGroup: GroupInfo? = null
    private var subscribedRole: RoleEnum? = null

    /** A post of this group whose server reply carries no group role takes [role]. */
    fun submitSubscribeInfo(info: GroupInfo, role: RoleEnum?) {
        subscribedGroup = info
        subscribedRole = role
    }


    /**
     * bid 分享的圈子ID
     */

    /**
     * 上传图片帖子
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun doUploadPost(
        bid: String, postVO: PostVO, images: List<@JvmSuppressWildcards MixMedia>
    ) {
        val user = appDataSource.user()
        val tag = postVO.rawTag

        // A tag's activity id wins over the post's own id; with neither, ActivityId is sent as an
        // empty string.
        var tagId = tag?.activityId ?: postVO.activityId

        val textFormat = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"

        // Label ids are sent in reverse order, e.g. labels A, B, C go out as C, B, A.
        val pstTagIds = postVO.labels.map { it.ID }.asReversed()

        // Image posts are always sent with Type 0, whatever postVO.mediaType holds. Both outcomes
        // end in uploadPostState, on success by way of updateLocalPostAndNotify.
        RxRetry.withRetry(
            mainDataSource.uploadImgPost(
                images,
                mutableMapOf(
                    "UserId" to user.id,
                    "Text" to postVO.rawText,
                    "GroupId" to bid,
                    "ActivityId" to (tagId ?: ""),
                    "Type" to 0,
                    "Label" to postVO.location,
                    "RichContent" to (postVO.richContent ?: emptyList()),
                    "PostLabel" to pstTagIds,
                    "Qs" to textFormat,
                    "TxtFmt" to 1
                )
            ), 3, 1000L
        ).subscribe({
            val data = it as PostFeedData

            updateLocalPostAndNotify(postVO, data)

        }) {
            Timber.e(it, "uploadPost error")
            // State 2 marks the post failed; uploadPostState then stores it and tells the page.
            postVO.state = 2
            uploadPostState(postVO)
        }
    }

    /**
     * Sends the post for media that are already uploaded. VideoId comes from the first MediaBean,
     * so medias must not be empty, which onAllUploadSuc checks before calling here. ScriptInfo is
     * added only when a script is given.
     */
    private fun realAddPost(
        bid: String,
        postVO: PostVO,
        scriptInfo: ScriptTemplateInfo?,
        medias: List<MediaBean>
    ) {

        val user = appDataSource.user()

        val tag = postVO.rawTag

        var tagId = tag?.activityId ?: postVO.activityId

        val textFormat = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"

        val audioSources = arrayListOf<Any>()
        // The post's audioSources value is sent as the single element of a list.
        audioSources.add(postVO.audioSources)

        val pstTagIds = postVO.labels.map { it.ID }.asReversed()

        val req = mutableMapOf<String, Any>(
            "UserId" to user.id,
            "Title" to "",
            "Text" to postVO.rawText,
            "GroupId" to bid,
            "ActivityId" to (tagId ?: ""),
            "VideoId" to medias[0].qid.toString(),
            "Type" to postVO.mediaType,
            "Label" to postVO.location,
            "audio_sources" to audioSources,
            "RichContent" to (postVO.richContent ?: emptyList()),
            "PostLabel" to pstTagIds,
            "Qs" to textFormat,
            "TxtFmt" to 1
        )
        if (scriptInfo != null)
            req.put("ScriptInfo", scriptInfo)

        Timber.w(">>>>request:${GsonUtils.toJson(req)}")

        // Unlike the image and text paths, this subscription is passed through autoDispose.
        autoDispose(RxRetry.withRetry(mainDataSource.uploadVideoPost(req), 3, 1000L)).subscribe({
            val data = it as PostFeedData
            updateLocalPostAndNotify(postVO, data)
        }) {
            Timber.d(">>>>发布帖子异常>>>>$it")
            postVO.state = 2
            uploadPostState(postVO)
            // For template posts (Type 7), a failed request also clears the id saved in
            // MediaUploadRecords, since no server post id will follow.
            if (req["Type"] == 7) {
                MediaUploadRecords.clearPostId()
            }
        }
    }

    /**
     * Merges the server reply into the local post, marks it state 1 and publishes it; every
     * successful publish path ends here.
     */
    private fun updateLocalPostAndNotify(local: PostVO, post: PostFeedData) {
        // Fields are read both from the block's it and from buildInPost, the PostVO that
        // postMapper builds from it.
        MediaUploadRecords.runWith(post.info) {
            val buildInPost = postMapper.buildFeedPostVO("", "FEED_EVENT", it, 0)
            Timber.w(">>>>updateLocalPostAndNotify....local.mediaType=${local.mediaType},postId=${buildInPost.id2}")
            // For template posts the server id2 is saved here, after uploadMediaPost saved the
            // localId at the start.
            if (local.mediaType == 7) {
                //已经完成帖子处理，然后去制作模板视频
                Timber.w(">>>>>模板素材上传完成,开始制作，存入postId=${buildInPost.id2}")
                MediaUploadRecords.savePostId(buildInPost.id2)
            }
            local.id = buildInPost.id2
            local.postId = buildInPost.postId
            local.groupId = buildInPost.groupId
            local.activity = buildInPost.activity

            local.posterRole = buildInPost.shareGroupInfo?.posterRole ?: RoleEnum.NORMAL
            // The subscribed role applies only when the post belongs to the subscribed group. With
            // no role in the reply and subscribed group g1 holding ADMIN, a post in g1 gets ADMIN
            // and a post in g2 gets NORMAL.
            local.role = buildInPost.shareGroupInfo?.role
                ?: subscribedRole?.takeIf { subscribedGroup?.id == local.groupId } ?: RoleEnum.NORMAL
            local.richContent = buildInPost.richContent
            // True only when attribute is at most 49 and the activity id is non-empty. For
            // example, 30 with id a gives true, 50 gives false, and a null activity gives false.
            local.engagedActivity =
                it.attribute <= 49 && (it.activity?.activityId?.isNotEmpty() ?: false)
            local.createdAt = it.createTime
            local.shareGroupInfo = buildInPost.shareGroupInfo
            local.expandedText = buildInPost.expandedText
            local.article = buildInPost.article
            local.labels = buildInPost.labels
            try {
                // If mapping throws, the error is only logged: local.resources keeps its old value
                // and the post is still marked state 1 below.
                val newResources = postMapper.toMixMediaList(it.richResource)
                /**
                 * 用本地首个素材的模板宽高覆盖服务器返回的首个素材
                 */
                local.resources.firstOrNull()?.let { media ->
                    newResources.firstOrNull()?.apply {
                        // This copy must happen before local.resources is replaced a few lines
                        // down, since the local first item is gone after that.
                        this.tplWidth = media.tplWidth
                        this.tplHeight = media.tplHeight
                    }
                }

                local.resources = newResources.map { resource ->
                    if (resource.id.isEmpty())
                        resource.copy(id = resource.id)
                    else resource
                }
                Timber.w(">>>>>newResources.size=${newResources.size}")
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.d(">>>>>ERROR:${e.message}")
            }
            local.state = 1
            // Template posts and posts from the home receiver skip the CommonLiveBus notice; all
            // others fire it before the state is stored and published.
            if (local.mediaType != 7 && publishingReceiver != "receiver_publishing_from_home") {
                CommonLiveBus.postStringValue()
            }
            uploadPostState(local)
        }
    }

    /**
     * Writes the post's new state into the cached pending list first, then posts the post on
     * PublishBus. The channel name depends only on publishingReceiver.
     */
    private fun uploadPostState(postVO: PostVO) {
        Timber.d(">>>>uploadPostState,publishingReceiver=$publishingReceiver")
        updateLocalPost(postVO)
        val liveKey = if (publishingReceiver == "receiver_publishing_from_home") {
            "receiver_publish_state_from_home"
        } else {
            "receiver_publish_state_from_other"
        }

        PublishBus.channel(liveKey)
            .postValue(postVO)
    }

    /**
     * 上传纯文本帖子
     */
    @SuppressLint("AutoDispose", "CheckResult")
    fun publishTextPost(groupId: String, postVO: PostVO) {
        val user = appDataSource.user()
        val tag = postVO.rawTag

        /// activity id.
        var tagId = tag?.activityId ?: postVO.activityId

        val pstTagIds = postVO.labels.map { it.ID }.asReversed()

        // Text posts use Type 8 and, unlike the media paths, send no Qs; success and failure are
        // handled as in the image path.
        val req = mapOf<String, Any>(
            "UserId" to user.id,
            "Text" to postVO.rawText,
            "GroupId" to groupId,
            "ActivityId" to (tagId ?: ""),
            "Type" to 8,
            "Label" to postVO.location,
            "RichContent" to (postVO.richContent ?: emptyList()),
            "PostLabel" to pstTagIds,
            "TxtFmt" to 1
        )
        RxRetry.withRetry(mainDataSource.publishTextPost(req), 3, 1000L).subscribe({
            val data = it as PostFeedData


            updateLocalPostAndNotify(postVO, data)

        }) {
            Timber.e(it, "uploadPost error")
            postVO.state = 2
            uploadPostState(postVO)
        }
    }

    fun setPublishingReceiver(receiver: String) {
        this.publishingReceiver = receiver
    }

    /**
     * Requires localPost.article to be non-null, since the !! throws otherwise; the article id is
     * sent as RelationId. ActivityId comes only from rawTag, without the activityId fallback the
     * other paths use, and the group comes from the post itself.
     */
    fun submitArticlePostPublish(localPost: PostVO) {
        val userId = appDataSource.user().id
        val groupId = localPost.groupId
        val tag = localPost.rawTag
        val activityId = tag?.activityId ?: ""
        val articleId = localPost.article!!.id ?: ""
        val richContent = localPost.richContent ?: emptyList()
        val labels = localPost.labels.map { it.ID }.asReversed()

        val req = mapOf<String, Any?>(
            "UserId" to userId,
            "GroupId" to groupId,
            "ActivityId" to activityId,
            "Text" to localPost.rawText,
            "Title" to "",
            "Type" to localPost.mediaType,
            "TxtFmt" to 1,
            "Label" to localPost.location,
            "RichContent" to richContent,
            "PostLabel" to labels,
            "RelationId" to articleId
        )
        autoDispose(RxRetry.withRetry(mainDataSource.publishArticlePost(req), 3, 1000L))
            .subscribe({
                val data = it as PostFeedData

                updateLocalPostAndNotify(localPost, data)

            }, {
                localPost.state = 2
                uploadPostState(localPost)
            })


    }

    /**
     * Syncs the pending list cached under the post's groupId. The entry with the same localId is
     * removed on state 1 and otherwise given the new state. The list is written back even when no
     * entry matched.
     */
    fun updateLocalPost(postVO: PostVO) {
        val storage = AppContext.AppLocator.storageManager
        (storage.postStorage()
                .getEntity(postVO.groupId, PendingPostListType().type) as List<PendingPostVO>?)
            .runIfPresent {
                val mutablePendingPosts = toMutableList()
                val pendingPost = mutablePendingPosts.find { postVO.localId == it.localId }
                if (pendingPost != null) {
                    if (postVO.state == 1) {
                        mutablePendingPosts.remove(pendingPost)
                    } else {
                        pendingPost.state = postVO.state
                        // Copies the stored first resource's template size onto postVO, so the
                        // post that uploadPostState then sends on PublishBus carries the same size
                        // as the pending entry.
                        if (postVO.mediaType == 7) {
                            val media = postVO.resources[0]
                            media.tplWidth = pendingPost.resources[0].tplWidth
                            media.tplHeight = pendingPost.resources[0].tplHeight
                        }
                    }
                }
                storage.postStorage().putEntity(postVO.groupId, mutablePendingPosts)
            }
    }

    /**
     * 语音评论文件上传
     *
     */
    fun uploadAudio(filePath: String, duration: Long, onUploaded: (MediaBean?) -> Unit) {
        // The listener gets a lambda that reads currentJob when called, so it sees the launched
        // Job once the assignment below has run, not this placeholder.
        var currentJob: Job = Job()

        val uploadCallback = AudioUploadListener(onUploaded) { currentJob }
        currentJob = viewModelScope.launch {
            MediaUploadImpl().uploadAudio(filePath, duration, uploadCallback, uploadManager.createFileUploadService())
        }
    }


    /**
     * 处理视频和图片帖子
     * 这里指本地视频 图片
     *
     */
    @SuppressLint("AutoDispose")
    fun uploadMediaPost(groupId: String, postVO: PostVO) {

        // The localId is recorded before anything is uploaded. Several failure paths below clear
        // it, and a successful publish saves the server id instead.
        if (postVO.mediaType == 7) {
            //记录 模板视频待上传素材记录
            MediaUploadRecords.savePostId(postVO.localId)
            Timber.d(">>>>uploadMediaPost,postId=${postVO.id2},localId=${postVO.localId}")
        }

        var currentJob: Job = Job()

        // Only onAllUploadSuc can lead to a request. A single failure marks the post failed and
        // cancels both currentJob and the job registered under localId.
        val uploadCallback = object : UploadCallback {


            override fun onAllUploadSuc(medias: List<MediaBean>) {
                if (medias.isEmpty()) {
                    /**
                     * 素材上传都为空直接
                     */
                    postVO.state = 2
                    uploadPostState(postVO)
                    return
                }
                /**
                 * 全部素材都上传完成 发起请求
                 * 1.普通视频
                 * 2.剧情模板
                 * 3.无剧情模板
                 */

                when (postVO.mediaType) {
                    7 -> {
                        // Each uploaded item becomes a PostVideo whose last argument is 0 for ty 6
                        // and 1 otherwise.
                        val postVideos = arrayListOf<PostVideo>()
                        medias.forEach {
                            postVideos.add(
                                PostVideo(
                                    "",
                                    "",
                                    it.qid.toString(),
                                    if (it.ty == 6) 0 else 1
                                )
                            )
                        }
                        val scriptInfo =
                            ScriptTemplateInfo(
                                postVO.templateId,
                                postVideos,
                                postVO.textResources
                            )


                        // With a dynamic template task the post must pass the engine check below.
                        // Without one, it is sent at once with scriptInfo as built above.
                        val stage = MediaSelectionManager.getInstance().dynamicTemplateTask
                        if (stage != null) {
                            Timber.d(">>>>动态模板$stage")
                            Timber.d(">>>>>medias.size=${medias.size},allVideoItems.size=${stage.video_sources.size}")
                            // Sources are matched to uploads by index, so the counts must agree.
                            // For example, a template post with four resources uploads three, so
                            // the task needs exactly three video sources or the post fails.
                            if (stage.video_sources.size == medias.size) {
                                medias.forEachIndexed { i, it ->
                                    if (it.ty == 6) {//视频
                                        stage.video_sources[i].id = it.id
                                        stage.video_sources[i].url = it.v_url

                                    } else {//图片
                                        stage.video_sources[i].id = it.id
                                        stage.video_sources[i].url = it.url
                                    }
                                }
                                try {
                                    // The engine class is looked up by name, and verifyData is
                                    // called with the template url and the task as JSON. A null
                                    // return counts as passing; any other value counts as failure.
                                    val context =
                                        Class.forName("cn.garbevel.engine.StreamContext")
                                    val generateTaskJson = context.getMethod(
                                        "verifyData", String::class.java,
                                        String::class.java
                                    )
                                    val result = generateTaskJson.invoke(
                                        context,
                                        stage.tpl_url,
                                        Gson().toJson(stage)
                                    )
                                    Timber.v(">>>>>>>>>>>>>>>>>>>result$result")
                                    if (result == null) {
                                        // On success the task, after resetVideoTrim, is stored as
                                        // MakeInfo and the post is sent. The shared selection and
                                        // template task are then cleared so the next post starts
                                        // empty.
                                        stage.resetVideoTrim()
                                        Timber.w(">>>>MakeInfo=$stage \n medias=${GsonUtils.toJson(medias)}")
                                        scriptInfo.MakeInfo = stage.toString()
                                        scriptInfo.TplType = 1
                                        scriptInfo.TplSceneId = stage.tplSceneId.toInt()
                                        realAddPost(groupId, postVO, scriptInfo, medias)
                                        MediaSelectionManager.getInstance().clearMedia()
                                        MediaSelectionManager.getInstance().dynamicTemplateTask =
                                            null
                                    } else {
                                        Timber.d(">>>>generateTaskJson failed")
                                        postVO.state = 2
                                        uploadPostState(postVO)
                                        BaseTipsManager.showMessage("验证失败,请稍后重试")
                                        // A failed check cancels this upload's job and the one
                                        // registered under localId.
                                        currentJob.cancel()
                                        UploadJobManager.cancelJob(postVO.localId)
                                    }
                                } catch (e: Exception) {
                                    // Covers a missing engine class as well as any exception
                                    // thrown by the calls above; the post is then not sent and is
                                    // marked failed.
                                    Timber.d("StreamContext not init failed")
                                    postVO.state = 2
                                    uploadPostState(postVO)
                                    BaseTipsManager.showMessage("验证失败,请稍后重试")
                                    MediaUploadRecords.clearPostId()
                                }
                            } else {
                                // A count mismatch fails the post without sending any request.
                                postVO.state = 2
                                uploadPostState(postVO)
                                MediaUploadRecords.clearPostId()
                            }

                        } else {
                            Timber.d(">>>>剧情模板")
                            realAddPost(groupId, postVO, scriptInfo, medias)
                        }


                    }

                    else -> {
                        Timber.d(">>>>普通视频")
                        realAddPost(groupId, postVO, null, medias)
                    }

                }
            }

            // Also called directly when offline. In that case this call's job is not registered
            // yet, so the tip shows only if an earlier job for the same localId is still in the
            // map.
            override fun onSingleUploadFail(media: MediaBean, index: Int) {
                postVO.state = 2
                uploadPostState(postVO)
                if (postVO.localId.isNotEmpty() && UploadJobManager.jobs[postVO.localId] != null) {
                    BaseTipsManager.showMessage("素材上传失败,请稍后重试")
                }
                currentJob.cancel()
                UploadJobManager.cancelJob(postVO.localId)
                if (postVO.mediaType == 7) {
                    MediaUploadRecords.clearPostId()
                    Timber.d(">>>>>1素材上传失败，清空postId")
                }
            }

            override fun onSingleUploadSuc(media: MediaBean, index: Int) {

            }


        }
        // When offline, the post is failed at once through the callback, and nothing is launched
        // or registered.
        if (!NetworkUtil.isConnected()) {
            Timber.d(">>>> 111.压缩完毕，没网，结束上传")
            uploadCallback.onSingleUploadFail(MediaBean(), 0)
            return
        }


        currentJob = viewModelScope.launch {
            // Resources whose type is not 0 are compressed one by one and take the result's type,
            // size and image; type 0 items pass through unchanged.
            val resources = postVO.resources.map { media ->
                if (media.type != 0) {
                    val images = listOf(media)
                    val ret = imageCompression.compress(images)[0]
                    media.copy(
                        type = ret.type,
                        height = ret.height,
                        width = ret.width,
                        image = ret.image
                    )
                } else media
            }
            val mediaUploadImpl = MediaUploadImpl()
            // Template posts must hold at least one resource here; with four resources, only
            // indices 1 to 3 are uploaded.
            if (postVO.mediaType == 7) {
                //动态模板不上传第一个素材
                mediaUploadImpl.uploadMedia(
                    resources.subList(1, resources.size),
                    uploadCallback, uploadManager.createFileUploadService()
                )
            } else {
                mediaUploadImpl.uploadMedia(
                    resources,
                    uploadCallback, uploadManager.createFileUploadService()
                )
            }
        }

        // 登记上传任务，同一 localId 仍在执行的旧任务先取消
        val localId = postVO.localId
        Timber.d(">>>>addJob,localId=$localId")
        // Registration follows the launch, so the map holds this call's Job. An empty localId
        // leaves it unregistered, and an active earlier Job under the same localId is cancelled
        // first, so one upload runs per post.
        if (localId.isNotEmpty()) {
            if (UploadJobManager.jobs.containsKey(localId)) {
                try {
                    val job = UploadJobManager.jobs[localId]
                    if (job != null && job.isActive) {
                        UploadJobManager.jobs[localId]?.cancel()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            UploadJobManager.jobs[localId] = currentJob
        }
    }


    @SuppressLint("AutoDispose", "CheckResult")
    fun uploadPhotoPost(groupId: String, postVO: PostVO) {
        // All resources are compressed together, then sent as an image post through doUploadPost.
        viewModelScope.launch {
            val images = imageCompression.compress(postVO.resources)
            doUploadPost(groupId, postVO, images)
        }


    }


}
