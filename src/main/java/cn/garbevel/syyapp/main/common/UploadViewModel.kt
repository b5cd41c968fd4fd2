/*
 * Publishes a user's post and keeps a stored local copy of it up to date. Photo posts are
 * compressed and sent with the publish request in one call. Media posts are compressed and
 * uploaded through MediaUploadImpl; the publish request is sent only from the listener's
 * onSuccess. Every path ends in uploadPostState: status 1 is written after a successful publish
 * and 2 after any failure. The status is saved into the stored post list and then emitted to
 * uploadPostState observers.
 */
package cn.garbevel.syyapp.main.common

import android.annotation.SuppressLint
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.main.data.MainDataSource
import cn.garbevel.syyapp.main.data.PostVideo
import cn.garbevel.syyapp.main.data.PublishMediaRequest
import cn.garbevel.syyapp.main.data.PublishPostRequest
import cn.garbevel.syyapp.main.data.ScriptTemplateInfo
import cn.garbevel.syyapp.main.presentation.feed.FeedImageCompression
import com.android.base.app.mvvm.RxViewModel
import com.android.base.rx.retryWhenHttpUnavailable
import com.android.sdk.cache.CacheTypeToken
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.app.base.data.api.PostFeedData
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.SingleLiveData
import com.app.base.upload.UploadManager
import com.app.base.upload.video.bean.MediaBean
import com.app.base.upload.video.impl.MediaUploadImpl
import com.app.base.upload.video.impl.MediaUploadListener
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log.Logger

class UploadViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    internal val mainDataSource: MainDataSource,
    private val mainEventCenter: MainEventCenter,
    internal val imageCompression: FeedImageCompression,
    private val uploadManager: UploadManager
) : RxViewModel() {

    companion object {
        /**
         * Post-storage key of a boolean that is true while a postType 7 media upload runs; the
         * listener sets it back to false.
         */
        const val PUBLISHING_POST_SCRIPT = "publishing_post_script"
    }

    /**
     * Written only through postValue in uploadPostState, which LiveData allows from any thread.
     */
    private val _uploadPostState = SingleLiveData<PostVO>()

    val uploadPostState: LiveData<PostVO>
        get() = _uploadPostState


    /**
     * Handles the result of one media upload; ref holds the coroutine Job started by
     * uploadMediaPost so a failure can cancel it.
     */
    inner class UploadMediaListener(
        private val postVO: PostVO,
        private val groupId: String,
        private val ref: Ref.ObjectRef<Job>
    ) :
        MediaUploadListener {

        /**
         * Casts the publish result to PostFeedData; any other type throws ClassCastException
         * inside accept.
         */
        private inner class PostSuccessConsumer : Consumer<Any> {
            override fun accept(o: Any) {
                updateLocalPostAndNotify(postVO, o as PostFeedData)
            }
        }

        /**
         * Runs when publishing still fails after retryWhenHttpUnavailable; the post is stored and
         * emitted with failure status 2.
         */
        private inner class PostErrorConsumer : Consumer<Throwable> {
            override fun accept(o: Throwable) {
                Logger.error(">>>>发布帖子异常>>>>$o")
                postVO.setStatus(2)
                uploadPostState(postVO)
            }
        }

        /**
         * The upload flag is cleared here as well, so a failed upload does not leave a script post
         * marked as publishing.
         */
        override fun onFailure(mediaBean: MediaBean, i: Int) {
            postVO.status = 2
            uploadPostState(postVO)
            ToastUtils.showShort("素材上传失败,请稍后重试")
            ref.element.cancel()
            AppContext.storageManager().postStorage().putBoolean(PUBLISHING_POST_SCRIPT, false)
        }

        override fun onProgress(mediaBean: MediaBean, i: Int) {
        }

        @SuppressLint("CheckResult")
        override fun onSuccess(list: List<MediaBean>) {
            // An empty result is treated like a failure, and the early return keeps list[0] below
            // from being read.
            if (list.isEmpty()) {
                postVO.setStatus(2)
                uploadPostState(postVO)
                AppContext.storageManager().postStorage().putBoolean(PUBLISHING_POST_SCRIPT, false)
                return
            }
            val user = appDataSource.user()
            // The tag's activityId is preferred; orEmpty later turns a null from both sources into
            // an empty string.
            val activityId = postVO.getTag()?.activityId ?: postVO.activityId


            var scriptTemplateInfo: ScriptTemplateInfo? = null
            // Script posts list every uploaded bean as a PostVideo keyed by its qid; ty 6 maps to
            // type 0 and any other ty to 1, so ty values [6, 3] give types [0, 1]. The flag is
            // cleared before publishing, so a publish error leaves it false.
            if (postVO.postType == 7) {
                val videos = mutableListOf<PostVideo>()
                list.forEach {
                    val type = if (it.ty == 6) 0 else 1
                    videos.add(PostVideo("", "", it.qid.toString(), type))
                }
                scriptTemplateInfo = ScriptTemplateInfo(
                    postVO.getScriptTemplateId(),
                    videos,
                    postVO.textResources
                )
                AppContext.storageManager()
                    .postStorage()
                    .putBoolean(PUBLISHING_POST_SCRIPT, false)
            }
            // The first uploaded bean's qid becomes the post's main media id.
            val publishMediaRequest = PublishMediaRequest(
                user.id,
                "",
                postVO.content,
                groupId,
                activityId.orEmpty(),
                postVO.postType,
                list[0].qid.toString(),
                scriptTemplateInfo,
                extra = postVO.getExtra().toString()
            )

            Logger.error(">>>>>>publishMediaRequest: $publishMediaRequest")
            mainDataSource.uploadPost(publishMediaRequest).retryWhenHttpUnavailable(3, 1000L).subscribe(
                PostSuccessConsumer(), PostErrorConsumer()
            )
        }
    }

    @SuppressLint("AutoDispose")
    fun uploadMediaPost(groupId: String, postVO: PostVO) {
        // Starts with a placeholder Job; onFailure reads element when it runs, so it cancels the
        // launched job once that job has been assigned.
        val ref = Ref.ObjectRef<Job>().apply {
            element = Job()
        }

        val uploadMediaListener = UploadMediaListener(postVO, groupId, ref)

        // Marks a script post as in progress; the flag is cleared in onSuccess (also for an
        // empty result), or in onFailure.
        if (postVO.postType == 7) {
            //发布脚本帖子
            AppContext.storageManager().postStorage().putBoolean(PUBLISHING_POST_SCRIPT, true)
        }

        ref.element = viewModelScope.launch {
            // Medias with type 0 pass through unchanged. Others are compressed one at a time, and
            // result [0] supplies the copied type, size and image.
            val medias = postVO.medias.map { mix ->
                if (mix.type != 0) {
                    val extractResult = imageCompression.compress(
                        listOf(mix)
                    )[0]
                    mix.copy(
                        type = extractResult.type,
                        height = extractResult.height,
                        width = extractResult.width,
                        image = extractResult.image
                    )
                } else {
                    mix
                }
            }
            // Script posts skip their first media, so with 3 medias only indices 1 and 2 upload;
            // an empty list would make subList(1, 0) throw.
            MediaUploadImpl().upload(
                if (postVO.postType == 7)
                    medias.subList(
                        1,
                        medias.size
                    )
                else
                    medias,
                uploadMediaListener,
                uploadManager.fileUploadService()
            )
        }
    }

    @SuppressLint(
        "AutoDispose", "CheckResult"
    )
    /**
     * Compresses all medias in one call and publishes them with the request; this path never
     * touches the script flag.
     */
    fun uploadPhotoPost(groupId: String, postVO: PostVO) {
        viewModelScope.launch {
            val compressed = imageCompression.compress(postVO.medias)
            doUploadPost(groupId, postVO, compressed)
        }
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun doUploadPost(groupId: String, postVO: PostVO, compressed: List<MixMedia>) {
        val user = appDataSource.user()
        val activityVo = postVO.getTag()
        val activityId = activityVo?.activityId ?: postVO.activityId
        val request = PublishPostRequest(
            user.id,
            postVO.content,
            groupId,
            activityId.orEmpty()
        )
        // Any error after the retries stores and emits status 2, as the media path does.
        mainDataSource.uploadPost(compressed, request)
            .retryWhenHttpUnavailable(3, 1000L)
            .subscribe(Consumer<Any> { o -> updateLocalPostAndNotify(postVO, (o as PostFeedData)) },
                Consumer<Throwable> { throwable ->
                    Logger.error(throwable, "uploadPost error")
                    postVO.status = 2
                    uploadPostState(postVO)
                })
    }


    /**
     * Does nothing when post.info is null, so the local post keeps its earlier status; postId,
     * groupId and the other names in the block are read from post.info.
     */
    internal fun updateLocalPostAndNotify(localPost: PostVO, post: PostFeedData) {
        CommonUtils.ifNonNull(post.info) {
            localPost.postId = postId
            localPost.groupId = groupId
            localPost.activity = activity
            // The activity is shown only when attribute is at most 49 and the activity id is
            // non-empty; attribute 50 hides it.
            localPost.setShowActivity(
                attribute <= 49
                        && activity?.activityId.orEmpty().isNotEmpty()
            )

            post.info?.run {
                localPost.createTime = createTime
            }
            // Server resources, when present, replace the local medias.
            resources?.let { resources ->
                localPost.setMedias(
                    resources.mapIndexed { i, mixMedia ->
                        if (mixMedia.id.isEmpty()) {
                            return@mapIndexed mixMedia.copy(id = resources[i].id)
                        }
                        return@mapIndexed mixMedia
                    })
            }
            localPost.status = 1
            Logger.debug("uploadPost success new post: $post")
            Logger.debug("uploadPost success new postVo: $localPost")
            // Script posts update their state without raising REFRESH_EVENT.
            if (localPost.postType != 7) {
                mainEventCenter.postEvent("REFRESH_EVENT")
            }
            uploadPostState(localPost)
        }
    }

    internal fun uploadPostState(postVO: PostVO) {
        updateLocalPost(postVO)
        _uploadPostState.postValue(postVO)
    }

    /**
     * Loads the stored list for the post's storage key and finds the first entry with the same
     * local id. Status 1 removes that entry. Any other status is set on the stored object itself,
     * which the copied list shares. A missing list writes nothing.
     */
    fun updateLocalPost(postVO: PostVO) {
        val posts =
            AppContext.storageManager().postStorage().getEntity(
                postVO.getStorageKey(),
                PostListTypeToken().type
            ) as List<LocalPostVO>?

        CommonUtils.ifNonNull(posts) {
            val localPosts = this
            val copyPosts = localPosts.toMutableList()

            for (i in localPosts.indices) {
                if (localPosts[i].getLocalId() == postVO.localId) {
                    if (postVO.status == 1) {
                        // Index i still points at the same entry in copyPosts, because nothing was
                        // removed before and the loop stops right after.
                        copyPosts.removeAt(i)
                    } else {
                        localPosts[i].setStatus(postVO.status)
                    }
                    break
                }
            }
            AppContext.storageManager().postStorage().putEntity(postVO.getStorageKey(), copyPosts)
        }
    }

    /**
     * Supplies getEntity with the generic List<LocalPostVO> type.
     */
    class PostListTypeToken : CacheTypeToken<List<LocalPostVO>>()
}
