/*
 * Keeps one SingleLiveData stream for each app event, such as publishing, expanding or refreshing
 * posts, new messages, tasks, comments and replies. Each stream is held privately as mutable and
 * exposed only as read-only LiveData, so producers publish through the setter methods and
 * observers subscribe to the public fields. Setters that assign value must run on the main thread
 * and notify active observers before returning. Setters that use postValue may run on any thread,
 * deliver later on the main thread, and can collapse rapid posts into the latest value.
 */
package cn.garbevel.syyapp.main.common

import androidx.lifecycle.LiveData
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import cn.garbevel.syyapp.main.data.ReplayInfoTag
import cn.garbevel.syyapp.main.events.NewMessageEvent
import com.android.base.app.aac.SingleLiveData
import com.app.base.data.models.Tag
import com.app.base.data.models.TaskEvent
import com.app.base.data.models.TaskNewcomerEvent
import com.app.base.router.PublishingPostInfo
import javax.inject.Inject

class MainEventCenter @Inject constructor() {
    private val _publishingPostEvent = SingleLiveData<PublishingPostInfo>()
    val publishingPostEvent: LiveData<PublishingPostInfo> = _publishingPostEvent

    private val _postExpandOrFoldEvent = SingleLiveData<ExpandOrFoldEvent>()
    val postExpandOrFoldEvent: LiveData<ExpandOrFoldEvent> = _postExpandOrFoldEvent

    private val _refreshPostEvent = SingleLiveData<String>()
    val refreshPostEvent: LiveData<String> = _refreshPostEvent

    private val _newMessageEvent = SingleLiveData<NewMessageEvent>()
    val newMessageEvent: LiveData<NewMessageEvent> = _newMessageEvent

    private val _refreshPostData = SingleLiveData<PostVO>()
    val refreshPostData: LiveData<PostVO> = _refreshPostData

    private val _deletePostData = SingleLiveData<PostVO>()
    val deletePostData: LiveData<PostVO> = _deletePostData

    private val _showGuideData = SingleLiveData<Boolean>()
    val showGuideData: LiveData<Boolean> = _showGuideData

    private val _isRefreshMessage = SingleLiveData<Boolean>()
    val isRefreshMessage: LiveData<Boolean> = _isRefreshMessage

    private val _setLikeData = SingleLiveData<Boolean>()
    val setLikeData: LiveData<Boolean> = _setLikeData

    private val _setCommentData = SingleLiveData<String>()
    val setCommentData: LiveData<String> = _setCommentData

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun setShowGuide(isShow: Boolean) {
        _showGuideData.value = isShow
    }

    /**
     * Uses postValue, so a background thread can trigger a message refresh.
     */
    fun setRefreshMessage(isRefresh: Boolean) {
        _isRefreshMessage.postValue(isRefresh)
    }

    private val _skipActivityTag = SingleLiveData<Tag>()
    val skipActivityTag: LiveData<Tag> = _skipActivityTag

    /**
     * Assigns value directly, so callers must be on the main thread.
     */
    fun setSKipActivityDetail(mTag: Tag) {
        _skipActivityTag.value = mTag
    }

    /**
     * Like setLikeData below, this assigns value synchronously and feeds a stream of the same
     * name.
     */
    fun setCommentData(commentArr: String) {
        _setCommentData.value = commentArr
    }

    fun setLikeData(isShow: Boolean) {
        _setLikeData.value = isShow
    }

    /**
     * 通过事件传递"发布中"的帖子信息
     */
    fun seedPublishingPostEvent(postInfo: PublishingPostInfo) {
        // Delivers synchronously on the main thread, unlike the postValue-based setters.
        _publishingPostEvent.value = postInfo
    }

    /**
     * 发送帖子展开或收起文本事件：
     * @param flag 被展开或收起的帖子所在页面
     * @param expandSpan 展开或收起
     * @param postId 被展开或收起的帖子ID
     */
    fun sendExpandOrFoldTextEvent(flag: String, expandSpan: Boolean, postId: String) {
        // Bundles the page flag, the expand state and the post ID into one ExpandOrFoldEvent, so
        // observers receive all three together.
        _postExpandOrFoldEvent.postValue(ExpandOrFoldEvent(flag, expandSpan, postId))
    }

    /**
     * A String argument selects this overload and feeds refreshPostEvent.
     */
    fun setRefreshPostEvent(flag: String) {
        _refreshPostEvent.postValue(flag)
    }

    /**
     * The backing field keeps its own spelling, while the public name is refreshCancelActivity.
     */
    private val _mRefreshCancleActivity = SingleLiveData<String>()
    val refreshCancelActivity: LiveData<String> = _mRefreshCancleActivity

    fun setRefreshCancelActivity(flag: String) {
        _mRefreshCancleActivity.postValue(flag)
    }

    fun setNewMessageEvent(event: NewMessageEvent) {
        _newMessageEvent.postValue(event)
    }

    /**
     * A PostVO argument selects this overload, which feeds refreshPostData rather than
     * refreshPostEvent.
     */
    fun setRefreshPostEvent(flag: PostVO) {
        _refreshPostData.postValue(flag)
    }

    fun setDeletePostEvent(flag: PostVO) {
        _deletePostData.postValue(flag)
    }

    private val _exitGroupEvent = SingleLiveData<String>()
    val exitGroupEvent: LiveData<String> = _exitGroupEvent

    fun setExitGroupEvent(flag: String) {
        _exitGroupEvent.postValue(flag)
    }

    private val _taskEvent = SingleLiveData<TaskEvent>()
    val taskEvent: LiveData<TaskEvent> = _taskEvent

    fun setTaskEvent(flag: TaskEvent) {
        _taskEvent.postValue(flag)
    }

    private val _taskRefresh = SingleLiveData<String>()
    val taskRefresh: LiveData<String> = _taskRefresh

    fun setTaskRefresh(flag: String) {
        _taskRefresh.postValue(flag)
    }

    private val _taskNewcomerEvent = SingleLiveData<TaskNewcomerEvent>()
    val taskNewcomerEvent: LiveData<TaskNewcomerEvent> = _taskNewcomerEvent

    fun setTaskNewcomerEvent(flag: TaskNewcomerEvent) {
        _taskNewcomerEvent.postValue(flag)
    }

    private val _newMemberActivityEvent = SingleLiveData<NewMemberActivityData>()
    val newMemberActivityEvent: LiveData<NewMemberActivityData> = _newMemberActivityEvent

    fun setNewMemberActivityEvent(flag: NewMemberActivityData) {
        _newMemberActivityEvent.postValue(flag)
    }

    /**
     * Exposed under the lower-case name replayComment, and filled by sendReplayCommentEvent.
     */
    private val _ReplayComment = SingleLiveData<ReplayInfoTag>()
    val replayComment: LiveData<ReplayInfoTag> = _ReplayComment

    fun sendReplayCommentEvent(info: ReplayInfoTag) {
        _ReplayComment.postValue(info)
    }

}
