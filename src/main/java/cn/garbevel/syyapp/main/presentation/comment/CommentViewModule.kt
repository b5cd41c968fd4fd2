/*
 * Drives a post's comment screen: it loads the post detail and pages of top-level and reply
 * comments, and it adds, deletes, pins and likes comments through MainDataSource. Each public call
 * starts one Rx request and reports back only through LiveData fields, which the getters expose
 * read-only, so a caller triggers an action and observes the matching field. Most actions use two
 * streams: a value stream for success and a Resource error stream for failure. Every call that
 * needs a user id reads it from AppDataSource at call time. Deleting a post also sends a
 * "ME_EVENT" notice through GroupEventCenter.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.main.common.GroupEventCenter
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.AddCommentRequest
import cn.garbevel.syyapp.main.data.AddReplayCommentRequest
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.CommentOneList
import cn.garbevel.syyapp.main.data.CommentReplayList
import cn.garbevel.syyapp.main.data.DeleteComment
import cn.garbevel.syyapp.main.data.LikeState
import cn.garbevel.syyapp.main.data.LocateComment
import cn.garbevel.syyapp.main.data.MainDataSource
import cn.garbevel.syyapp.main.data.PostDetail

import com.android.base.app.mvvm.RxViewModel
import com.android.base.rx.RetryUtils
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.data.SingleMutableLiveData
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.TextTag

import com.blankj.utilcode.util.ToastUtils

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class CommentViewModule @ViewModelInject constructor(
    private val appDataSource: AppDataSource,
    private val mainDataSource: MainDataSource,
    postMapper: PostMapper,
    schedulerProvider: SchedulerProvider,
    private val mainEventCenter: GroupEventCenter

) : RxViewModel() {

    /**
     * Value and status fields mostly come in pairs, for example commentOneList with
     * commentOneListStatus; the status fields only ever receive Resource.error here, never a
     * success state.
     */
    private val commentOneList = MutableLiveData<CommentOneList>()
    private val commentOneListStatus = MutableLiveData<Resource<Any>>()
    private val commentReplayList = MutableLiveData<CommentReplayList>()
    private val commentReplayStatus = MutableLiveData<Resource<Any>>()
    /**
     * The new top-level comment is held in SingleMutableLiveData, while the new reply goes into a
     * plain MutableLiveData.
     */
    private val commentItem = SingleMutableLiveData<CommentItemData>()
    private val replyCommentItem = MutableLiveData<CommentItemData>()
    private val deleteCommentResult = MutableLiveData<DeleteComment>()
    private val deleteReplyResult = MutableLiveData<DeleteComment>()
    private val addCommentStatus = SingleMutableLiveData<Resource<Any>>()
    private val stringResult = MutableLiveData<Resource<String>>()
    private val addReplyStatus = MutableLiveData<Resource<Any>>()
    /**
     * Shared by both branches of deleteComment, so an observer cannot tell whether a comment
     * delete or a reply delete failed.
     */
    private val commentStatus = MutableLiveData<Resource<Any>>()
    private val postStatus = MutableLiveData<Resource<Any>>()
    private val pinStatus = MutableLiveData<Resource<Any>>()

    private val likeState = MutableLiveData<LikeState>()
    private val likeStatus = MutableLiveData<Resource<Any>>()
    private val postDetail = MutableLiveData<PostDetail>()
    /**
     * The anchor lists get no status fields; their loaders post an empty list on failure instead.
     */
    private val anchorCommentOneList = MutableLiveData<CommentOneList>()
    private val anchorCommentReplayList = MutableLiveData<CommentReplayList>()
    private val locateComment = MutableLiveData<LocateComment>()

    //评论置顶状态：1 置顶成功，2 取消置顶成功，-1 失败
    val stickTopState: LiveData<Int>
        get() = _stickTopState
    /**
     * Written from the subscribers on the Rx threads, hence postValue rather than setValue.
     */
    private val _stickTopState = MutableLiveData<Int>()

    /**
     * Unlike the other actions, this returns a new LiveData on each call, so each delete has its
     * own status that the caller must observe.
     */
    fun deletePost(postId: String, groupId: String): LiveData<Resource<Any>> {
        val status = MutableLiveData<Resource<Any>>()
        val userInfo = appDataSource.user()
        // The event is attached with doOnComplete, so it fires only after the delete completes and
        // never on error.
        val disposableAction = mainDataSource.deletePost(userInfo.id, postId, groupId)
            .doOnComplete(Action {
                //发送事件
                mainEventCenter.notifyEvent("ME_EVENT")
            })

        // RetryUtils subscribes the stream and writes its Resource results into status; no other
        // code touches that LiveData.
        RetryUtils.subscribeToLiveData(disposableAction, status)

        return status
    }


    /**
     * The liker is the current user, while postUserId is passed through separately for the post's
     * author.
     */
    fun likePost(likeOrDislike: Boolean, postId: String, postUserId: String) {
        val user = appDataSource.user()
        autoDispose(mainDataSource.likePost(likeOrDislike, postId, user.id, postUserId))
            .subscribe(Consumer {
                // A result with no value becomes a default LikeState, so observers always receive
                // a non-null object.
                likeState.postValue(it.orElse(LikeState()))
            }, Consumer {
                likeStatus.postValue(Resource.error(it))
            })
    }

    fun getCommentItem(): LiveData<CommentItemData> = commentItem

    fun getAddCommentStatus(): LiveData<Resource<Any>> = addCommentStatus

    fun getAddReplyStatus(): LiveData<Resource<Any>> = addReplyStatus

    fun getStringResult(): LiveData<Resource<String>> = stringResult

    fun getCommentOneList(): LiveData<CommentOneList> = commentOneList

    fun getCommentReplayList(): LiveData<CommentReplayList> = commentReplayList

    fun getDeleteCommentResult(): LiveData<DeleteComment> = deleteCommentResult

    fun getDeleteReplyResult(): LiveData<DeleteComment> = deleteReplyResult

    fun getCommentStatus(): LiveData<Resource<Any>> = commentStatus

    fun getCommentOneListStatus(): LiveData<Resource<Any>> = commentOneListStatus

    fun getCommentReplayStatus(): LiveData<Resource<Any>> = commentReplayStatus

    fun getLikeState(): LiveData<LikeState> = likeState

    fun getLikeStatus(): LiveData<Resource<Any>> = likeStatus

    fun getLocateComment(): LiveData<LocateComment> = locateComment

    fun getPostDetail(): LiveData<PostDetail> = postDetail

    fun getPostStatus(): LiveData<Resource<Any>> = postStatus

    fun getAnchorCommentOneList(): LiveData<CommentOneList> = anchorCommentOneList

    fun getAnchorCommentReplayList(): LiveData<CommentReplayList> = anchorCommentReplayList

    fun getReplyCommentItem(): LiveData<CommentItemData> = replyCommentItem

    fun getPinStatus(): LiveData<Resource<Any>> = pinStatus

    fun loadPostDetail(postVO: PostVO) {
        val user = appDataSource.user()
        // The thumbnail transform string and the number 6 are passed to the data source unchanged.
        autoDispose(
            mainDataSource.getPostDetail(
                postVO.postId, user.id,
                "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
                6
            )
        ).subscribe(
            Consumer {
                postDetail.postValue(it.orElse(PostDetail()))
            },
            Consumer {
                postStatus.postValue(Resource.error(it))
            }
        )
    }

    /**
     * startId and limit are forwarded for paging; the page replaces the previous value, so the
     * caller must merge pages itself.
     */
    fun loadCommentOneList(postId: String, startId: String, limit: Int) {
        autoDispose(mainDataSource.loadCommentOneList(postId, startId, limit))
            .subscribe(
                Consumer {
                    commentOneList.postValue(it.orElse(CommentOneList()))
                },
                Consumer {
                    commentOneListStatus.postValue(Resource.error(it))
                }
            )
    }

    /**
     * Same query as loadCommentOneList, plus anchorId, with the result sent to a separate field so
     * anchor loads do not overwrite normal paging.
     */
    fun loadAnchorCommentOneList(postId: String, startId: String, limit: Int, anchorId: String) {
        autoDispose(mainDataSource.loadCommentOneList(postId, startId, limit, anchorId))
            .subscribe(
                Consumer {
                    anchorCommentOneList.postValue(it.orElse(CommentOneList()))
                },
                Consumer {
                    // Any failure posts an empty CommentOneList, which observers see the same way
                    // as a real empty page.
                    anchorCommentOneList.postValue(CommentOneList())
                }
            )
    }

    fun loadAnchorCommentTwoList(
        postId: String, commentId: String,
        startId: String, limit: Int, anchorId: String
    ) {
        autoDispose(mainDataSource.loadCommentTwoList(postId, commentId, startId, limit, anchorId))
            .subscribe(
                Consumer {
                    anchorCommentReplayList.postValue(it.orElse(CommentReplayList()))
                },
                Consumer {
                    anchorCommentReplayList.postValue(CommentReplayList())
                }
            )
    }

    /**
     * Success posts the located result, or an empty LocateComment when the response has no value.
     */
    fun locateComment(commentId: String, pageSize: Int) {
        autoDispose(mainDataSource.loadLocateCommentList(commentId, pageSize))
            .subscribe(Consumer {
                locateComment.postValue(it.orElse(LocateComment()))
            }, Consumer {
                // Only API errors reach observers, as a LocateComment carrying just the error
                // code; every other error is dropped and nothing is posted.
                if (it is ApiErrorException) {
                    locateComment.postValue(LocateComment(code = it.code))
                }
            })
    }

    fun loadCommentTwoList(postId: String, commentId: String, startId: String, limit: Int) {
        // Uses the same data source call as loadAnchorCommentTwoList, passing an empty anchorId to
        // ask for a plain page.
        autoDispose(mainDataSource.loadCommentTwoList(postId, commentId, startId, limit, ""))
            .subscribe(
                Consumer {
                    commentReplayList.postValue(it.orElse(CommentReplayList()))
                },
                Consumer {
                    commentReplayStatus.postValue(Resource.error(it))
                }
            )
    }

    fun addComment(
        postId: String,
        text: CharSequence,
        tags: List<TextTag>?,
        imgUrl: String,
        replyUid: String,
        members: List<SimpleGroupUser>
    ) {
        val user = appDataSource.user()
        // Tags are rebuilt from the text and the given members; the caller's tags are still sent
        // separately as textTags, so the request carries both.
        val finalTags = com.app.base.utils.TextTagSpans.textToTags(text, members)

        val addCommentRequest = AddCommentRequest(
            imgUrl = imgUrl,
            replyUid = replyUid, postId = postId,
            tags = finalTags,
            textTags = tags, uid = user.id
        )
        autoDispose(mainDataSource.addComment(addCommentRequest))
            .subscribe(
                Consumer {
                    // Posted as received, with no orElse fallback, unlike the reply path.
                    commentItem.postValue(it)
                },
                Consumer {
                    addCommentStatus.postValue(Resource.error(it))
                }
            )
    }

    fun addReplayComment(
        commentId: String,
        text: CharSequence,
        postId: String,
        imgUrl: String,
        members: List<SimpleGroupUser>
    ) {
        val user = appDataSource.user()
        // A reply carries only the tags rebuilt from the text; it has no replyUid or
        // caller-supplied tag list.
        val finalTags = com.app.base.utils.TextTagSpans.textToTags(text, members)
        val addReplayCommentRequest = AddReplayCommentRequest(
            postId,
            user.id,
            commentId,
            imgUrl,
            finalTags
        )

        autoDispose(mainDataSource.addReplayCommentRequest(addReplayCommentRequest))
            .subscribe(
                Consumer {
                    // Missing data becomes an empty CommentItemData, so observers must not take a
                    // non-null item as proof that the reply was saved.
                    replyCommentItem.postValue(it.orElse(CommentItemData()))
                },
                Consumer {
                    addReplyStatus.postValue(Resource.error(it))
                }
            )
    }

    //评论置顶
    fun stickTopComment(commentId: String, group_id: String, postId: String, cancel: Boolean) {
        // cancel chooses between the unpin request (result 2) and the pin request (result 1); both
        // post -1 on failure.
        if (cancel) {
            autoDispose(
                mainDataSource.cancelStickTopComment(
                    commentId,
                    group_id,
                    postId
                )
            ).subscribe(
                Consumer {
                    //取消置顶成功
                    _stickTopState.postValue(2)
                },
                Consumer {
                    //取消置顶失败
                    _stickTopState.postValue(-1)
                    // API errors only set -1 and show nothing here, while other errors, such as
                    // network failures, also show a toast.
                    if (it !is ApiErrorException) {
                        ToastUtils.showShort("取消置顶评论失败")
                    }
                }
            )
        } else {
            autoDispose(mainDataSource.stickTopComment(commentId, group_id, postId)).subscribe(
                Consumer {
                    //置顶成功
                    _stickTopState.postValue(1)
                },
                Consumer {
                    //置顶失败
                    _stickTopState.postValue(-1)
                    // Same error split as the unpin branch.
                    if (it !is ApiErrorException) {
                        ToastUtils.showShort("置顶评论失败")
                    }
                }
            )
        }
    }

    fun deleteComment(postId: String, commentId: String, type: Int) {
        // Only type 1 is a top-level comment; any other value, for example 2 or 0, takes the
        // reply-delete branch.
        if (type == 1) {
            autoDispose(mainDataSource.deleteComment(postId, commentId, appDataSource.user().id)).subscribe(
                Consumer {
                    // Top-level and reply deletes post to separate result fields, so observers can
                    // tell which list to update.
                    deleteCommentResult.postValue(it.orElse(DeleteComment()))
                },
                Consumer {
                    commentStatus.postValue(Resource.error(it))
                }
            )
        } else {
            autoDispose(mainDataSource.deleteReplyComment(postId, commentId, appDataSource.user().id))
                .subscribe(
                    Consumer {
                        deleteReplyResult.postValue(it.orElse(DeleteComment()))
                    },
                    Consumer {
                        commentStatus.postValue(Resource.error(it))
                    }
                )
        }
    }
}
