/*
 * Sends comment-related network requests for posts and publishes each result as an event on a bus
 * instead of returning it. Every public method builds a request, calls MainRepository, wraps the
 * stream with RxViewModel's autoDispose and subscribes one success and one error Consumer. Most
 * success consumers unwrap an Optional, falling back to a default-built model, and post it to a
 * ResourceBus channel keyed by a tag joined with the payload's class name, so observers must
 * listen on that exact key. Stateless consumers are lazy companion singletons, and consumers that
 * carry a tag or request data are built per call.
 */
package cn.garbevel.syyapp.main.presentation.comment

import timber.log.Timber
import com.github.dmstocking.optional.java.util.Optional
import android.text.TextUtils
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.main.data.AddCommentRequest
import cn.garbevel.syyapp.main.data.AddReplayCommentRequest
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.CommentOneList
import cn.garbevel.syyapp.main.data.CommentReplayList
import cn.garbevel.syyapp.main.data.DeleteComment
import cn.garbevel.syyapp.main.data.LocateComment
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.UpdateCommentStatusData
import cn.garbevel.syyapp.main.data.UpdateCommentStatusRequest
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.audio.AudioPlaybackManager
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.HttpResult
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.TextTag
import com.app.base.event.PostEventBus
import com.app.base.livedata.base.ResourceBus
import com.app.base.utils.TextTagSpans
import com.app.base.widget.view.AudioPlayerView
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  描述 发布评论一些网络请求
 */
class CommentViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val mainRepository: MainRepository
) : RxViewModel() {

    /**
     * Builds a reply body. A non-null audio tag becomes the only text tag, and the typed text and
     * selected mentions are then not converted. Otherwise TextTagSpans.textToTags turns the text
     * and mention list into tags. The sender id comes from the current user in appDataSource.
     */
    private fun makeRequestParams(
        commentId: String,
        trim: CharSequence,
        postId: String,
        imgUrl: String,
        selectAtList: List<SimpleGroupUser>,
        audioTextTag: TextTag? = null
    ): AddReplayCommentRequest {
        val user = appDataSource.user()
        val textTags: List<TextTag> = audioTextTag?.let {
            mutableListOf(it)
        } ?: TextTagSpans.textToTags(trim, selectAtList)
        return AddReplayCommentRequest(postId, user.id, commentId, imgUrl, textTags)
    }

    /**
     * Posts a top-level comment using the same audio-or-text rule as makeRequestParams, while the
     * separate tags list is passed through unchanged and may be null. Results go to the shared
     * AddComment consumers, so every caller hears on the same fixed channels rather than on a tag
     * it chooses.
     */
    fun addComment(
        postId: String,
        text: CharSequence,
        tags: List<TextTag>?,
        imgUrl: String,
        replyUid: String,
        members: List<SimpleGroupUser>,
        audioTextTag: TextTag? = null
    ) {
        val user = appDataSource.user()
        val textTags: List<TextTag> = audioTextTag?.let {
            mutableListOf(it)
        } ?: TextTagSpans.textToTags(text, members)
        val addCommentRequest = AddCommentRequest(postId, user.id, replyUid, imgUrl, textTags, tags)
        autoDispose(mainRepository.addComment(addCommentRequest))
            .subscribe(AddCommentSuccessConsumer.addCommentInstance, AddCommentErrorConsumer.addCommentErrorInstance)
    }


    /**
     * Results are routed by tag: success posts on tag plus the CommentItemData class name, and
     * failure on tag plus a fixed error suffix. isActivity and data are not sent with the request;
     * only the success consumer uses them, copying them into the returned item.
     */
    fun addReplayComment(
        commentId: String,
        text: CharSequence,
        postId: String,
        members: List<SimpleGroupUser>,
        imgUrl: String,
        isActivity: Boolean = false,
        data: CommentBakItem? = null,
        tag: String,
        audioTextTag: TextTag? = null
    ) {
        autoDispose(
            mainRepository.addReplayCommentRequest(
                makeRequestParams(
                    commentId,
                    text,
                    postId,
                    imgUrl,
                    members,
                    audioTextTag
                )
            )
        )
            .subscribe(
                AddReplayCommentSuccessConsumer(isActivity, data, tag),
                AddReplayCommentErrorConsumer(tag)
            )
    }

    /**
     * Sends the same reply request as addReplayComment, but reports through fixed channels shared
     * by all callers and adds no activity or group fields to the result.
     */
    fun addReplayInCommentDetail(
        commentId: String,
        text: CharSequence,
        postId: String,
        imgUrl: String,
        members: List<SimpleGroupUser>,
        audioTextTag: TextTag? = null
    ) {
        autoDispose(
            mainRepository.addReplayCommentRequest(
                makeRequestParams(
                    commentId,
                    text,
                    postId,
                    imgUrl,
                    members,
                    audioTextTag
                )
            )
        ).subscribe(
            AddReplayInDetailSuccessConsumer.addReplayInDetailInstance,
            AddReplayInDetailErrorConsumer.addReplayInDetailErrorInstance
        )
    }

    /**
     * Only cmt equal to 1 takes the top-level branch; any other value goes to deleteReplyComment.
     * The success consumer gets 0 or 1 to know which kind was removed, plus this ViewModel so it
     * can stop audio belonging to the deleted item.
     */
    fun deleteComment(tag: String, item: CommentDetail, cmt: Int) {
        if (cmt == 1) {//一级评论
            autoDispose(
                mainRepository.deleteComment(
                    item.postId,
                    item.id,
                    appDataSource.user().id
                )
            ).subscribe(
                DeleteCommentSuccessConsumer(0, this, item),
                DeleteCommentErrorConsumer(tag)
            )
        } else {//二级评论
            autoDispose(
                mainRepository.deleteReplyComment(
                    item.postId,
                    item.id,
                    appDataSource.user().id
                )
            ).subscribe(
                DeleteCommentSuccessConsumer(1, this, item),
                DeleteCommentErrorConsumer(tag)
            )
        }
    }

    /**
     * Success arrives on tag plus the CommentOneList class name; for example, tag "x" gives the
     * channel "xcn.garbevel.syyapp.main.data.CommentOneList".
     */
    fun loadCommentList(tag: String, postId: String, startID: String, limit: Int) {
        autoDispose(mainRepository.loadCommentOneList(postId, startID, limit))
            .subscribe(LoadCommentListSuccessConsumer(tag), LoadCommentListErrorConsumer(tag))
    }

    /**
     * This path always passes an empty anchor argument, unlike loadLocatePreLevelTwoList, which
     * forwards the caller's AnchorId.
     */
    fun loadCommentReplayList(
        tag: String,
        postId: String,
        commentId: String,
        startID: String,
        limit: Int
    ) {
        autoDispose(mainRepository.loadCommentTwoList(postId, commentId, startID, limit, ""))
            .subscribe(LoadReplayListSuccessConsumer(tag), LoadReplayListErrorConsumer(tag))
    }

    /**
     * commentLevel is forwarded unchanged. Both the result and any API error code arrive on tag
     * plus the LocateComment class name.
     */
    fun loadLocateCommentList(tag: String, CommentId: String, commentLevel: Int) {
        autoDispose(mainRepository.loadLocateCommentList(CommentId, commentLevel))
            .subscribe(LocateCommentSuccessConsumer(tag), LocateCommentErrorConsumer(tag))
    }

    /**
     * Success and failure both post a CommentOneList on the fixed
     * "receiver_net_post_detail_one_comment" key, so the only difference observers see after a
     * failure is a default-built list.
     */
    fun loadLocatePreLevelOneList(
        postId: String,
        startID: String,
        limit: Int,
        AnchorId: String = ""
    ) {
        autoDispose(mainRepository.loadCommentOneList(postId, startID, limit, AnchorId)).subscribe(
            LoadPreLevelOneSuccessConsumer.loadPreLevelOneInstance,
            LoadPreLevelOneErrorConsumer.loadPreLevelOneErrorInstance
        )
    }

    /**
     * Mirrors loadLocatePreLevelOneList for replies under commentId, posting a CommentReplayList
     * on the fixed two-comment key in both outcomes.
     */
    fun loadLocatePreLevelTwoList(
        postId: String,
        commentId: String,
        startID: String,
        limit: Int,
        AnchorId: String = ""
    ) {
        autoDispose(
            mainRepository.loadCommentTwoList(
                postId,
                commentId,
                startID,
                limit,
                AnchorId
            )
        ).subscribe(
            LoadPreLevelTwoSuccessConsumer.loadPreLevelTwoInstance,
            LoadPreLevelTwoErrorConsumer.loadPreLevelTwoErrorInstance
        )
    }

    /**
     * The response body is ignored. Only true or false is posted through PostEventBus under tag.
     */
    fun reportPost(tag: String, id: String, type: Int) {
        autoDispose(mainRepository.reportPost(id, type)).subscribe(
            ReportPostSuccessConsumer(tag), ReportPostErrorConsumer(tag)
        )
    }

    /**
     * stickTop is read as the current state: true sends the cancel request, false sends the pin
     * request. Each branch uses its own consumer pair, so the posted value and the error text
     * differ.
     */
    fun stickTopOrCancel(CommentId: String, GroupId: String, PostId: String, stickTop: Boolean) {
        if (stickTop) {
            autoDispose(mainRepository.cancelStickTopComment(CommentId, GroupId, PostId)).subscribe(
                StickTopSuccessConsumer.cancelStickTop, StickTopErrorConsumer.cancelStickTopError
            )
        } else {
            autoDispose(mainRepository.stickTopComment(CommentId, GroupId, PostId)).subscribe(
                StickTopSuccessConsumer.stickTop, StickTopErrorConsumer.stickTopError
            )
        }
    }

    /**
     * The success consumer stamps this call's CommentId and opStatus onto the response, so
     * observers learn which comment changed and how, whatever the response held in those fields.
     */
    fun updateCommentStatus(
        tag: String,
        postId: String,
        CommentId: String,
        cancel: Int,
        Reason: String,
        opStatus: Int
    ) {
        val updateCommentStatusRequest =
            UpdateCommentStatusRequest(postId, CommentId, cancel, Reason, opStatus)
        autoDispose(mainRepository.updateCommentStatus(updateCommentStatusRequest))
            .subscribe(
                UpdateCommentStatusSuccessConsumer(CommentId, opStatus, tag),
                UpdateCommentStatusErrorConsumer(tag)
            )
    }


    /**
     * Launched on the main dispatcher in viewModelScope because it reads and stops the shared
     * audio player. Nothing happens if the player's listener is not an AudioPlayerView or it has
     * no current item.
     */
    private fun stopPlayAudioOnDelete(commentDetail: CommentDetail, isReplay: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            (AudioPlaybackManager.getInstance().listener as? AudioPlayerView)?.audioItem
                ?.also {
                    // 如果当前正在播放的音频被删了，则停止播放音频
                    if (TextUtils.equals(commentDetail.id, it.itemId)) {
                        AudioPlaybackManager.getInstance().stop()
                    } else if (!isReplay) {
                        // For a top-level comment, its loaded replies are checked as well, so
                        // audio of a reply under it also stops. For a reply, only its own id is
                        // compared.
                        commentDetail.replyList?.forEach { reply ->
                            if (TextUtils.equals(reply.id, it.itemId)) {
                                AudioPlaybackManager.getInstance().stop()
                            }
                        }
                    }
                }
        }
    }

    //===============================================回调
    //删除评论 或回复
    class DeleteCommentSuccessConsumer(
        private val tag: Int,
        private val viewModel: CommentViewModel,
        private val commentDetail: CommentDetail
    ) : Consumer<Optional<DeleteComment>> {
        /**
         * A tag of 0 means a top-level comment and any other value a reply. Stopping audio is only
         * launched here, not awaited. The result, or an empty DeleteComment when the Optional is
         * empty, goes to GroupBulletinLiveBus rather than ResourceBus, on a channel chosen by the
         * kind of comment.
         */
        override fun accept(it: Optional<DeleteComment>) {
            val isReplayComment = tag != 0
            viewModel.stopPlayAudioOnDelete(commentDetail, isReplayComment)
            val deleteComment = it.orElse(DeleteComment())
            GroupBulletinLiveBus.getChannel(
                if (isReplayComment) "receiver_net_post_detail_del_replay_comment" else "receiver_net_post_detail_del_comment"
            ).postValue(deleteComment)
        }
    }

    /**
     * Wraps the failure in Resource.error and posts it with postEvent under the caller's tag.
     */
    class DeleteCommentErrorConsumer(private val tag: String) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ResourceBus.postEvent(Resource.error(it), tag)
        }

    }

    /**
     * Holds no state, so one lazily created instance serves every addComment call.
     */
    class AddCommentSuccessConsumer : Consumer<CommentItemData> {
        companion object {
            val addCommentInstance by lazy {
                AddCommentSuccessConsumer()
            }
        }

        override fun accept(it: CommentItemData) {
            val responseData = it
            if ("receiver_net_post_detail_add_comment".isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                // The key is a fixed prefix plus the CommentItemData class name, the same scheme
                // the tagged consumers build from a caller's tag.
                ResourceBus.getChannel("receiver_net_post_detail_add_comment" + CommentItemData::class.java.name)
                    .postValue(responseData)
            }
        }
    }

    /**
     * Uses the same error key as AddReplayInDetailErrorConsumer, so a listener there cannot tell a
     * failed top-level comment from a failed detail reply.
     */
    class AddCommentErrorConsumer : Consumer<Throwable> {
        companion object {
            val addCommentErrorInstance by lazy {
                AddCommentErrorConsumer()
            }
        }

        override fun accept(it: Throwable) {
            ResourceBus.postEvent(Resource.error(it), "receiver_net_error_post_detail_add_comment")
        }
    }


    /**
     * Built per call to keep the extras that addReplayComment does not send.
     */
    class AddReplayCommentSuccessConsumer(
        private val isActivity: Boolean,
        private val data: CommentBakItem?,
        private val tag: String
    ) : Consumer<Optional<CommentItemData>> {
        override fun accept(it: Optional<CommentItemData>) {
            // An empty response still yields a default CommentItemData, so observers always
            // receive an object.
            val commentItemData = it.orElse(CommentItemData())
            // isActivity is written only when true; otherwise the item keeps whatever value it
            // already had.
            if (isActivity) {
                commentItemData.isActivity = isActivity
            }
            // When data is present, the group and activity ids are overwritten from it. When data
            // is null, they stay as the response set them.
            data?.apply {
                commentItemData.groupId = mGroupId
                commentItemData.activityId = activityId
            }
            // With an empty tag nothing is posted and only a debug line is logged.
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel(tag + CommentItemData::class.java.name).postValue(commentItemData)
            }
        }
    }

    /**
     * The error key is tag plus a fixed suffix; for example, tag "a" gives
     * "areceiver_net_error_post_detail_comment_fail".
     */
    class AddReplayCommentErrorConsumer(private val tag: String) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ResourceBus.postEvent(Resource.error(it), tag + "receiver_net_error_post_detail_comment_fail")
        }
    }

    class AddReplayInDetailSuccessConsumer : Consumer<Optional<CommentItemData>> {
        companion object {
            val addReplayInDetailInstance by lazy {
                AddReplayInDetailSuccessConsumer()
            }
        }

        override fun accept(it: Optional<CommentItemData>) {
            // There is no default object here, so an empty response posts null on the channel.
            val responseData = it.orElse(null)
            if ("receiver_net_post_detail_replay_comment".isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel("receiver_net_post_detail_replay_comment" + CommentItemData::class.java.name)
                    .postValue(responseData)
            }
        }
    }

    class AddReplayInDetailErrorConsumer : Consumer<Throwable> {
        companion object {
            val addReplayInDetailErrorInstance by lazy {
                AddReplayInDetailErrorConsumer()
            }
        }

        override fun accept(it: Throwable) {
            ResourceBus.postEvent(Resource.error(it), "receiver_net_error_post_detail_add_comment")
        }
    }

    /**
     * Posts a default CommentOneList when the response is empty. An empty tag drops the event with
     * a debug log.
     */
    class LoadCommentListSuccessConsumer(private val tag: String) : Consumer<Optional<CommentOneList>> {
        override fun accept(it: Optional<CommentOneList>) {
            val commentOneList = it.orElse(CommentOneList())
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel(tag + CommentOneList::class.java.name).postValue(commentOneList)
            }
        }
    }

    /**
     * Failures are posted with postEvent under the bare tag, while success uses getChannel with
     * tag plus the class name.
     */
    class LoadCommentListErrorConsumer(private val tag: String) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ResourceBus.postEvent(Resource.error(it), tag)
        }
    }

    /**
     * Same pattern as LoadCommentListSuccessConsumer, carrying CommentReplayList.
     */
    class LoadReplayListSuccessConsumer(private val tag: String) : Consumer<Optional<CommentReplayList>> {
        override fun accept(it: Optional<CommentReplayList>) {
            val commentReplayList = it.orElse(CommentReplayList())
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel(tag + CommentReplayList::class.java.name).postValue(commentReplayList)
            }
        }
    }

    class LoadReplayListErrorConsumer(private val tag: String) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ResourceBus.postEvent(Resource.error(it), tag)
        }
    }

    /**
     * Same pattern again, carrying LocateComment and defaulting it when the response is empty.
     */
    class LocateCommentSuccessConsumer(private val tag: String) : Consumer<Optional<LocateComment>> {
        override fun accept(it: Optional<LocateComment>) {
            val locateComment = it.orElse(LocateComment())
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel(tag + LocateComment::class.java.name).postValue(locateComment)
            }
        }
    }

    class LocateCommentErrorConsumer(private val tag: String) : Consumer<Throwable> {
        /**
         * Only an ApiErrorException is reported: its code goes into an otherwise default
         * LocateComment, which is posted on the success key so observers can check the code. Any
         * other Throwable posts nothing.
         */
        override fun accept(it: Throwable) {
            (it as? ApiErrorException)?.apply {
                val locateComment = LocateComment(code = code)
                if (tag.isEmpty()) {
                    Timber.d("NetEventCenter.send : tag不可为空")
                } else {
                    ResourceBus.getChannel(tag + LocateComment::class.java.name).postValue(locateComment)
                }
            }
        }
    }

    /**
     * Fixed-key consumer for the locate flow, shared by every loadLocatePreLevelOneList call.
     */
    class LoadPreLevelOneSuccessConsumer : Consumer<Optional<CommentOneList>> {

        companion object {
            val loadPreLevelOneInstance by lazy {
                LoadPreLevelOneSuccessConsumer()
            }
        }

        override fun accept(it: Optional<CommentOneList>) {
            val commentOneList = it.orElse(CommentOneList())
            if ("receiver_net_post_detail_one_comment".isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel("receiver_net_post_detail_one_comment" + CommentOneList::class.java.name)
                    .postValue(commentOneList)
            }
        }
    }

    class LoadPreLevelOneErrorConsumer : Consumer<Throwable> {
        companion object {
            val loadPreLevelOneErrorInstance by lazy {
                LoadPreLevelOneErrorConsumer()
            }
        }

        /**
         * The Throwable is not used. A default CommentOneList is posted on the success key
         * instead.
         */
        override fun accept(it: Throwable) {
            val commentOneList = CommentOneList()
            if ("receiver_net_post_detail_one_comment".isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel("receiver_net_post_detail_one_comment" + CommentOneList::class.java.name)
                    .postValue(commentOneList)
            }
        }

    }

    /**
     * Mirror of LoadPreLevelOneSuccessConsumer for replies, on the two-comment key.
     */
    class LoadPreLevelTwoSuccessConsumer : Consumer<Optional<CommentReplayList>> {

        companion object {
            val loadPreLevelTwoInstance by lazy {
                LoadPreLevelTwoSuccessConsumer()
            }
        }

        override fun accept(it: Optional<CommentReplayList>) {
            val commentReplayList = it.orElse(CommentReplayList())
            if ("receiver_net_post_detail_two_comment".isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel("receiver_net_post_detail_two_comment" + CommentReplayList::class.java.name)
                    .postValue(commentReplayList)
            }
        }
    }

    class LoadPreLevelTwoErrorConsumer : Consumer<Throwable> {
        companion object {
            val loadPreLevelTwoErrorInstance by lazy {
                LoadPreLevelTwoErrorConsumer()
            }
        }

        /**
         * As with the level-one error, the Throwable is dropped and a default CommentReplayList is
         * posted on the success key.
         */
        override fun accept(it: Throwable) {
            val commentReplayList = CommentReplayList()
            if ("receiver_net_post_detail_two_comment".isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel("receiver_net_post_detail_two_comment" + CommentReplayList::class.java.name)
                    .postValue(commentReplayList)
            }
        }
    }

    /**
     * The result's content is never read; only the fact of success is signalled.
     */
    class ReportPostSuccessConsumer(private val tag: String?) : Consumer<HttpResult<*>> {
        override fun accept(t: HttpResult<*>?) {
            PostEventBus.postBoolean(true, tag)
        }
    }

    class ReportPostErrorConsumer(private val tag: String?) : Consumer<Throwable> {
        override fun accept(it: Throwable?) {
            PostEventBus.postBoolean(false, tag)
        }
    }

    /**
     * Carries the request's comment id and operation so they can be stamped onto the result.
     */
    class UpdateCommentStatusSuccessConsumer(
        private val cmtId: String,
        private val opStatus: Int,
        private val tag: String
    ) : Consumer<Optional<UpdateCommentStatusData>> {
        override fun accept(it: Optional<UpdateCommentStatusData>) {
            val updateCommentStatus = it.orElse(UpdateCommentStatusData())
            // These overwrite the response's own values, so observers always see what was
            // requested.
            updateCommentStatus.cmtId = cmtId
            updateCommentStatus.opStatus = opStatus
            if (tag.isEmpty()) {
                Timber.d("NetEventCenter.send : tag不可为空")
            } else {
                ResourceBus.getChannel(tag + UpdateCommentStatusData::class.java.name).postValue(updateCommentStatus)
            }
        }
    }

    class UpdateCommentStatusErrorConsumer(private val tag: String) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ResourceBus.postEvent(Resource.error(it), tag)
        }
    }

    /**
     * mode 0 is the cancel instance and 1 the pin instance. The private constructor means
     * instances come only from this class's companion.
     */
    class StickTopSuccessConsumer private constructor(private val mode: Int) :
        Consumer<Optional<*>> {
        override fun accept(it: Optional<*>) {
            // The key is the prefix plus "java.lang.Integer", the boxed Int class name. Cancel
            // success posts 2 and pin success posts 1.
            ResourceBus.getChannel("receiver_net_post_detail_top_comment" + Int::class.javaObjectType.name)
                .postValue(if (mode == 0) 2 else 1)
        }

        companion object {
            val cancelStickTop by lazy {
                StickTopSuccessConsumer(0)
            }
            val stickTop by lazy {
                StickTopSuccessConsumer(1)
            }
        }
    }

    /**
     * Error side of the pin pair, posting on the same Integer key as StickTopSuccessConsumer.
     */
    class StickTopErrorConsumer private constructor(private val mode: Int) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            // -1 is posted first for every failure, so observers always learn that the request
            // ended.
            ResourceBus.getChannel("receiver_net_post_detail_top_comment" + Int::class.javaObjectType.name)
                .postValue(-1)
            // An ApiErrorException returns before any message is shown. Other failures show a text
            // that depends on mode.
            if (it is ApiErrorException) return
            if (mode == 0) {
                BaseTipsManager.showMessage("取消置顶评论失败")
            } else {
                BaseTipsManager.showMessage("置顶评论失败")
            }
        }

        companion object {
            val cancelStickTopError by lazy {
                StickTopErrorConsumer(0)
            }
            val stickTopError by lazy {
                StickTopErrorConsumer(1)
            }
        }
    }
}
