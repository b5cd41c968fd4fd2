/*
 * Loads the replies under one comment from MainDataSource and exposes each result as a LiveData
 * Resource. startLoad chooses between a first-page load, which fills comments, and a next-page
 * load, which fills moreComments. Both loads page by lastId, which every response overwrites.
 * params must be assigned before any load. Later pages take their top id and target from the value
 * already posted to comments, so a first load should come before them.
 */
package cn.garbevel.syyapp.main.presentation.message

import timber.log.Timber

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.sysapp.gallery.toCommentItem
import cn.garbevel.syyapp.main.common.CommentDeletedEvent
import cn.garbevel.syyapp.main.common.MessageEvents
import cn.garbevel.syyapp.main.data.MainDataSource
import cn.garbevel.syyapp.main.data.models.Comment
import cn.garbevel.syyapp.main.data.models.Comments
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.data.postError
import com.android.base.data.postLoading
import com.app.base.data.app.AppDataSource
import com.app.base.utils.format

class CommentDetailViewModel @ViewModelInject constructor(
    private val mainDataSource: MainDataSource,
    private val appDataSource: AppDataSource,
    private val messageEvents: MessageEvents
) : RxViewModel() {

    val user = appDataSource.user()

    private val _comments = MutableLiveData<Resource<CommentData>>()
    val comments: LiveData<Resource<CommentData>> get() = _comments

    private val _moreComments = MutableLiveData<Resource<MoreCommentData>>()
    val moreComments: LiveData<Resource<MoreCommentData>> get() = _moreComments

    private val _addReplay =  MutableLiveData<Resource<CommentItem>>()
    val addReplay: LiveData<Resource<CommentItem>> get() = _addReplay

    private val _deleteReply = MutableLiveData<Resource<Comment>>()
    val deleteReply: LiveData<Resource<Comment>> get() = _deleteReply

    /**
     * Must be set before startLoad; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var params: CommentParams
    /**
     * Paging cursor. It is 0 until a response arrives, then it takes that response's lastId,
     * whether the response came from a first-page or a next-page load.
     */
    private var lastId = 0

    fun startLoad(refreshing: Boolean) {
        if (refreshing) loadFirstData() else loadMoreData()
    }

    private fun loadFirstData() {
        _comments.postLoading()
        autoDispose(mainDataSource.loadComments(
                params.postId,
                params.commentId,
                params.replyId,
                10
            ))
            .subscribe({
                _comments.postValue(Resource.success(transformFirstPageData(it)))
            }, {
                _comments.postError(it)
            })
    }

    /**
     * Unlike loadFirstData, this posts no loading state, and it asks for the page that follows
     * lastId.
     */
    private fun loadMoreData() {
        autoDispose(mainDataSource.loadMoreComments(
                params.postId,
                params.commentId,
                lastId,
                10
            ))
            .subscribe({
                _moreComments.postValue(Resource.success(transformOtherPageData(it)))
            }, {
                _moreComments.postError(it)
            })

    }

    /**
     * Deleting a first-level comment reports types 2 and 3. Deleting a second-level reply reports
     * 2 when params.isFromOther is set, and 3 otherwise.
     */
    private fun notifyCommentDeleted(firstLevel: Boolean) {
        val types = if (firstLevel) listOf(2, 3) else if (params.isFromOther) listOf(2) else listOf(3)
        CommentDeletedEvent(params, types).also {
            messageEvents.getLiveData(CommentDeletedEvent::class.java.name).postValue(it)
        }
    }

    private fun transformFirstPageData(comments: Comments): CommentData {
        // lastId is updated before the null check, so the cursor moves even when the thread has
        // been deleted.
        lastId = comments.lastId
        val top = comments.commentInfo

        // With no top comment, the result has null top and target, an empty list and hasMore
        // false.
        if (top == null) {
            notifyCommentDeleted(true)
            return CommentData(list = emptyList())
        }

        var target = if (params.isFirstLevel) top else comments.replyInfo
        Timber.d("targetComment = $target")

        // Every item is tied to the top comment's id.
        var list: List<CommentItem> = comments.infos.map { it.toCommentItem(top.id) }

        if (!params.isFirstLevel) {
            if (target == null) {
                Timber.d("second targetComment has been deleted")
                notifyCommentDeleted(false)
                // the target reply no longer exists, so a placeholder item takes its place in the list
                val user = appDataSource.user()
                // The placeholder shows the author from params when isFromOther is set, and the
                // current user otherwise.
                val (nick, hurl) = if (params.isFromOther) params.nick to params.hurl else user.nick to user.hurl
                val time = params.time.format("yyyy-MM-dd")
                val deletedItem = CommentItem(nick, time, Comment(hurl = hurl), true)
                target = deletedItem.inner
                // The placeholder goes before the first reply whose id is below replyId. For
                // example, replyId 50 with ids [70, 40, 30] gives index 1, between 70 and 40. If
                // no id is lower, it goes last. infos and list share order and size, so the index
                // fits list.
                val index = comments.infos.indexOfFirst { params.replyId > it.id }
                val mutableList = list.toMutableList()
                if (index == -1) mutableList.add(deletedItem) else mutableList.add(index, deletedItem)
                list = mutableList

            } else if (target !in comments.infos) {
                Timber.d("add targetComment")
                val mutableList = list.toMutableList()
                mutableList.add(target.toCommentItem(top.id))
                list = mutableList
            }
        }
        // A placeholder or appended target counts toward the size. For example, replyCnt 12 with
        // 10 replies plus an appended target gives 11 < 12, so hasMore is true.
        return CommentData(top, target, list, list.size < top.replyCnt)
    }

    private fun transformOtherPageData(comments: Comments): MoreCommentData {
        lastId = comments.lastId
        // If no first page has been posted, items get an empty top id and no target is removed.
        val top = _comments.value?.get()?.top?.id ?: ""
        val target = _comments.value?.get()?.target
        var replyList = comments.infos
        // The first page already holds the target, so it is dropped here to avoid showing it
        // twice.
        if (!params.isFirstLevel && target != null && replyList.contains(target)) {
            Timber.d("remove targetComment")
            replyList = replyList.toMutableList().apply { remove(target) }
        }
        // Counted before the target is removed, so ten fetched replies that include the target
        // still give hasMore true.
        val hasMore = comments.infos.size >= 10
        val list = replyList.map { it.toCommentItem(top) }

        return MoreCommentData(hasMore, list)
    }

}
