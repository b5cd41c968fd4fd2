/*
 * Builds request maps for homework and review calls on EduRepository and hands the replies back as
 * LiveData, a Flowable or callbacks. A delete reports its outcome through a LiveData and also
 * posts the deleted id on an AppLiveBus channel. List loads map each page through PostMapper, and
 * a paging cursor fills in the next id and the has-more flag. The single-post, review and unread
 * loads are wrapped with autoDispose and pass an empty model to their callback when the reply is
 * empty or the call fails.
 */
package cn.garbevel.syyapp.edu

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.syyapp.edu.data.EduRepository
import cn.garbevel.syyapp.edu.livebus.AppLiveBus
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.data.CommentOneList
import cn.garbevel.syyapp.main.data.MultiFeedListData
import cn.garbevel.syyapp.main.data.PostDetail
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rxutils.RxUtils
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.app.AppDataSource
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class EduViewModel @ViewModelInject constructor(
        val appDataSource: AppDataSource,
        private val eduRepository: EduRepository,
        private val schedulerProvider: SchedulerProvider,
        private val postMapper: PostMapper
) : RxViewModel() {

    /**
     * Each call returns a new LiveData, and RxUtils.subscribeWithLiveData connects the completable
     * to it.
     */
    fun deleteHomework(groupId: String, postId: String): LiveData<Resource<Any>> {
        val result = MutableLiveData<Resource<Any>>()
        val params = mutableMapOf<String, Any>()
        params["GroupId"] = groupId
        params["PostId"] = postId
        // The completion block posts the deleted post id on the receiver_homework_del bus channel.
        val completable = eduRepository
                .deleteHomework(params)
                .doOnComplete {
                    // doOnComplete runs only when the completable completes, so a failed delete
                    // posts nothing on the channel.
                    AppLiveBus.channel<String>("receiver_homework_del").postValue(postId)
                }
        RxUtils.subscribeWithLiveData(completable, result)
        return result
    }

    /**
     * An empty studentId loads the group's list, and a non-empty one loads that student's list.
     * Both branches build a FeedHasMoreResponse and switch emissions to the UI scheduler.
     */
    fun loadHomeworkList(pageName: String, groupId: String, startId: String, pageSize: Int, studentId: String): Flowable<FeedHasMoreResponse> {
        val params = mutableMapOf<String, Any>()
        params["GroupId"] = groupId
        params["StartID"] = startId
        params["Qs"] = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        // The first page always asks for 10 items, whatever pageSize is. For example, startId ""
        // with pageSize 20 sends 10, while a non-empty startId with pageSize 20 sends 20.
        params["LimitNum"] = if (startId.isEmpty()) 10 else pageSize
        // StudentID is always sent, even when it is empty and the group endpoint is used.
        params["StudentID"] = studentId
        return if (studentId.isEmpty()) {
            eduRepository.loadHomeworkListByGroup(params)
                    .map {
                        // paging state, filled in only when a result is present
                        val hasNext = Ref.BooleanRef()
                        // With these defaults, no next page and an empty cursor are reported
                        // unless GroupHomeworkPagingCursor overwrites them.
                        hasNext.element = false
                        val nextId = Ref.ObjectRef<String>()
                        nextId.element = ""
                        // For an empty Optional the cursor never runs, the defaults stay, and
                        // buildPlainFeedItems receives null.
                        it.ifPresent(GroupHomeworkPagingCursor<MultiFeedListData>(nextId, hasNext))
                        // hasNext and nextId are read right after ifPresent returns, so they hold
                        // whatever the cursor wrote by then.
                        FeedHasMoreResponse(
                                postMapper.buildPlainFeedItems(pageName, "FEED_EVENT", it.orElse(null)),
                                hasNext.element,
                                startId = nextId.element
                        )
                    }
        } else {
            eduRepository.homeworkList(params)
                    .map {
                        // These are the same paging defaults as the group branch, filled in by
                        // StudentHomeworkPagingCursor.
                        val hasNext = Ref.BooleanRef()
                        hasNext.element = false
                        val nextId = Ref.ObjectRef<String>()
                        nextId.element = ""
                        // This is the same paging flow as the group branch: the cursor writes only
                        // when the reply is present.
                        it.ifPresent(StudentHomeworkPagingCursor<MultiFeedListData>(nextId, hasNext))
                        FeedHasMoreResponse(
                                postMapper.buildPlainFeedItems(pageName, "FEED_EVENT", it.orElse(null)),
                                hasNext.element,
                                startId = nextId.element
                        )
                    }
        }.observeOn(schedulerProvider.ui())
    }

    /**
     * The call subscribes on io and observes on the main thread, so onResponse runs on the main
     * thread. Success passes the post, or a blank PostDetail if the reply is empty, with a null
     * error. Failure passes a blank PostDetail together with Resource.error.
     */
    fun loadOneHomework(GroupId: String, PostId: String, onResponse: (PostDetail, Resource<Any?>?) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params["GroupId"] = GroupId
        params["Qs"] = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        params["PostId"] = PostId
        autoDispose(
                eduRepository.loadOneHomework(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(
                {
                    onResponse(it.orElse(PostDetail()), null)
                },
                {
                    onResponse(PostDetail(), Resource.error(it))
                }
        )
    }

    fun loadReviewList(groupId: String, postId: String, startID: String, limit: Int, onResponse: (CommentOneList) -> Unit) {
        // The group key here is spelled GroupID, while the other requests use GroupId.
        val params = mapOf(
                "GroupID" to groupId,
                "PostId" to postId,
                "StartID" to startID,
                "LimitNum" to limit
        )
        // No schedulers are set here, so the callback runs on whatever thread the repository's
        // stream emits on.
        autoDispose(eduRepository.loadReviewList(params))
                .subscribe(
                        {
                            onResponse(it.orElse(CommentOneList()))
                        },
                        {
                            // An error gives the same empty CommentOneList as an empty reply, and
                            // no error is passed to the caller.
                            onResponse(CommentOneList())
                        }
                )
    }

    /**
     * All ids go in one request under PostIDList. The callback works as in loadOneHomework, with a
     * blank MultiFeedListData on failure.
     */
    fun loadUnReadHomework(GroupId: String, PostIds: List<String>, onResponse: (MultiFeedListData, Resource<Any?>?) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params["GroupId"] = GroupId
        params["Qs"] = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        params["PostIDList"] = PostIds
        autoDispose(eduRepository.loadUnReadHomework(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(
                {
                    onResponse(it.orElse(MultiFeedListData()), null)
                },
                {
                    onResponse(MultiFeedListData(), Resource.error(it))
                }
        )
    }

}
