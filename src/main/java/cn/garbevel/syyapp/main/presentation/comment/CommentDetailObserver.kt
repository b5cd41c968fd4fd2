/*
 * Routes every LiveData emission for the comment detail screen through one observer, with the
 * integer kind chosen at construction deciding which branch handles the value. Most branches cast
 * the value to the one type they expect and cast fragment to CommentDetailFragment. They then
 * update that fragment's adapter, paging cursors, loading flags and post model in place. A kind
 * paired with LiveData of another type, or a fragment of another class, fails at the cast.
 * Branches 1 and 19 share the fragment's hasLoaded flag: branch 1 sets it when locating fails and
 * branch 19 reads and clears it.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.buildLikeText
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.CommentOneList
import cn.garbevel.syyapp.main.data.CommentReplayList
import cn.garbevel.syyapp.main.data.DeleteComment
import cn.garbevel.syyapp.main.data.LocateComment
import cn.garbevel.syyapp.main.data.UpdateCommentStatusData
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import com.android.base.adapter.list.BaseLinearLayoutManager
import com.android.base.data.Resource
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.app.ApiErrorCode
import com.app.base.audio.AudioPlaybackManager
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.PostBlockedInfo
import com.app.base.data.models.User

/**
 * kind picks the branch in onChanged and never changes. fragment is typed Any, so each branch
 * casts it to CommentDetailFragment before use.
 */
class CommentDetailObserver<T>(@JvmField val kind: Int, @JvmField val fragment: Any) : Observer<T> {

    /**
     * t may be null. Branches that cast with a non-null type or use !! throw on a null value;
     * branch 14 checks the type with is instead and ignores anything else.
     */
    override fun onChanged(t: T?) {
        when (kind) {
            // Replies of the comment being viewed: sets the fragment's comment text mode, stores
            // the replies in the adapter under that comment's id, then redraws the comment.
            0 -> {
                val list = t as CommentReplayList
                if (list.items != null && list.items!!.isNotEmpty()) {
                    // Ten or more replies pass true to setCommentTvShowType; for example 10 items
                    // pass true, 9 pass false, and a null or empty list also passes false.
                    if (list.items!!.size >= 10) {
                        (fragment as CommentDetailFragment).setCommentTvShowType(fragment.itemLimit, true)
                    } else {
                        (fragment as CommentDetailFragment).setCommentTvShowType(fragment.itemLimit, false)
                    }
                    (fragment as CommentDetailFragment).commentAdapter.updateReplies(
                        fragment.commentDetail.id,
                        list
                    )
                    (fragment as CommentDetailFragment).commentAdapter.notifyElementChanged(fragment.commentDetail)
                } else {
                    (fragment as CommentDetailFragment).setCommentTvShowType(fragment.itemLimit, false)
                }
            }
            // Result of locating a specific comment. It fills the adapter around the located
            // entry, then scrolls to it.
            1 -> {
                val locateComment = t as LocateComment
                // A positive code takes the fallback path. It clears commentId and sets hasLoaded,
                // so the next page handled by branch 19 scrolls to position 1. It then requests
                // the first 20 comments of the post, but only when postVoFrom and its id2 are
                // non-null.
                if (locateComment.code > 0) {
                    (fragment as CommentDetailFragment).hasLoaded = true
                    fragment.commentId = ""
                    if (fragment.postVoFrom != null) {
                        val id2 = fragment.postVoFrom!!.id2
                        if (id2 != null) {
                            fragment.commentViewModel.loadCommentList("postDetail",
                                    id2, "", 20)
                        }
                    }
                    // Returning here skips the adapter, cursor and completion calls below, so
                    // loading indicators stay as they are until the reload arrives.
                    return
                }
                (fragment as CommentDetailFragment).commentAdapter.expandable = true
                fragment.nextCursor = locateComment.nextID
                val hasPre = locateComment.hasPre
                val items = locateComment.items
                if (items != null) {
                    // Finds the first comment whose reply list holds commentIdFrom. It copies that
                    // comment's hasPre onto its first reply, not onto the matching reply. The
                    // labelled break exits both loops, so at most one comment is marked.
                    loop@ for (c in items) {
                        if (c.replyList != null) {
                            for (r in c.replyList!!) {
                                if (TextUtils.equals(r.id, fragment.commentIdFrom)) {
                                    c.replyList!![0].showLoadPre = c.hasPre
                                    break@loop
                                }
                            }
                        }
                    }
                    // The top item carries the list-level hasPre flag. This can overwrite the
                    // reply-level mark only on a different object, because it targets the comment
                    // rather than its reply.
                    if (items.isNotEmpty()) {
                        items[0].showLoadPre = hasPre
                    }
                    // The located items replace the whole adapter list instead of being appended.
                    fragment.commentAdapter.comments = items
                }
                fragment.loadMoreCompleted(locateComment.hasNext)
                fragment.refreshCompleted()
                // Scrolling runs after both completion calls, so the list is already filled when
                // the fragment looks for the located comment.
                fragment.scrollToLocatedComment()
            }
            // Earlier comments loaded above the located reply. refPage takes nextID even when the
            // page is empty.
            2 -> {
                val commentList = t as CommentOneList
                (fragment as CommentDetailFragment).refPage = commentList.nextID
                if (commentList.items != null && commentList.items!!.isNotEmpty()) {
                    var index = -1
                    var position = 0
                    var commentDetail: CommentDetail? = null
                    // Each adapter item is cast to CommentDetail, so any other item type in the
                    // list throws. When a match breaks the loop, commentDetail still holds that
                    // matched item.
                    for (item in fragment.commentAdapter.list) {
                        commentDetail = item as CommentDetail
                        if (TextUtils.equals(commentDetail.id, fragment.locatedReplyId)) {
                            index = position
                            break
                        }
                        position++
                    }
                    // If locatedReplyId is not in the list, the fetched items are dropped without
                    // any adapter change.
                    if (index >= 0) {
                        // The matched entry shows the load-earlier marker only while the server
                        // reports more pages.
                        commentDetail!!.showLoadPre = commentList.hasNext
                        fragment.updateCommentList(commentList.items, index)
                        return
                    }
                }
            }
            // Next page of replies: an empty but non-null list is still passed on together with
            // hasNext; a null list is ignored.
            3 -> {
                val replyList = t as CommentReplayList
                if (replyList.items != null) {
                    (fragment as CommentDetailFragment).updateReplyList(replyList.items, replyList.hasNext)
                }
            }
            // Generic request result: the loading dialog is always dismissed, and only error
            // responses go further.
            4 -> {
                val response = (t as Resource<Any?>?)!!
                (fragment as CommentDetailFragment).dismissLoadingDialog()
                if (response.isError) {
                    // Every error is reported first. Only an ApiErrorException is then checked for
                    // a specific code.
                    fragment.errorHandler.onError(response.error())
                    var error: ApiErrorException? = null
                    if (response.error() is ApiErrorException) {
                        error = response.error() as ApiErrorException?
                    }
                    // 笔记不存在时，需要刷新列表 展示更新后的状态
                    if (error != null) {
                        if (error.code == ApiErrorCode.EQ_PostNotExist.code) {
                            fragment.isLoadingComment = true
                            // isLoadingComment is set before autoRefresh, so the refresh it starts
                            // runs with that flag already on.
                            fragment.autoRefresh()
                        }
                    }
                }
            }
            // A comment was deleted: adjusts the post's count, refreshes, moves the load-earlier
            // marker and updates the reply in the adapter.
            5 -> {
                val deleteComment = t as DeleteComment
                (fragment as CommentDetailFragment).dismissLoadingDialog()
                // The post's count drops by the number the server reports as deleted, for example
                // 12 - 3 = 9. Nothing changes when postVoFrom is null.
                DimenUtils.ifNotNull(fragment.postVoFrom) { post ->
                    post.commentCnt -= deleteComment.deletedCommentNum
                }
                fragment.isReturnable = true
                fragment.autoRefresh()
                // When the deleted comment carried the load-earlier marker, the marker moves to
                // the next entry in its reply adapter so the control stays visible.
                if (fragment.commentDetail.showLoadPre) {
                    val adapter =
                        fragment.commentAdapter.getReplayAdapter(fragment.commentDetail.id)
                    if (adapter != null) {
                        if (adapter.list != null) {
                            // index counts every element, including non-CommentDetail ones, so
                            // index + 1 is the true next position. If the match is the last
                            // element, the marker is not moved.
                            var index = 0
                            for (item in adapter.list) {
                                if (item is CommentDetail) {
                                    if (TextUtils.equals(fragment.commentDetail.id, item.id) &&
                                        index < adapter.list.size - 1) {
                                        val last =
                                            adapter.list[index + 1] as CommentDetail
                                        last.showLoadPre = true
                                        break
                                    }
                                }
                                index++
                            }
                        }
                    }
                }
                // A level 1 comment is updated under its own id; deeper replies are updated under
                // their parentId.
                if (fragment.commentDetail.level == 1) {
                    fragment.commentAdapter.updateReply(
                        fragment.commentDetail.id,
                        fragment.commentDetail
                    )
                } else {
                    fragment.commentAdapter.updateReply(
                        fragment.commentDetail.parentId,
                        fragment.commentDetail
                    )
                }
            }
            // Paging request result: on error both the refresh and the load-more indicators are
            // stopped before the error is reported. loadMoreCompleted(true) keeps further loading
            // possible.
            6 -> {
                val response = (t as Resource<Any?>?)!!
                (fragment as CommentDetailFragment).dismissLoadingDialog()
                if (response.isError) {
                    fragment.refreshCompleted()
                    fragment.loadMoreCompleted(true)
                    fragment.errorHandler.onError(response.error())
                }
            }
            7 -> {
                // Only 1 or 2 trigger a refresh; any other number is ignored, and a non-Number
                // value fails the cast.
                val isDelParent = (t as Number).toInt()
                if (isDelParent == 1 || isDelParent == 2) {
                    (fragment as CommentDetailFragment).autoRefresh()
                }
            }
            // Praise update: the post's like list, count and description are replaced from the
            // event. A null list throws at updateData.list!!.
            8 -> {
                val updateData = t as UpdatePostPraiseEvent
                (fragment as CommentDetailFragment).apply {
                    postVoFrom?.apply {
                        likeInfoList.clear()
                        likeInfoList.addAll(updateData.list!!)
                        likeCount = updateData.total
                        likeInfDesc = buildLikeText(updateData.list, updateData.total)
                    }
                }
                // Only adapter position 0 is redrawn, because the like data lives on the post
                // object rather than on any comment.
                fragment.commentAdapter.notifyItemChanged(0)
            }
            // Group rename or new image: copied onto the post's shared group only when it has one,
            // then element 0 is redrawn.
            9 -> {
                val groupInfo = t as ChangedGroupInfo
                (fragment as CommentDetailFragment).apply {
                    if (postVoFrom?.shareGroupInfo != null) {
                        postVoFrom?.shareGroupInfo?.name = groupInfo.name
                    }
                    if (postVoFrom?.shareGroupInfo != null) {
                        postVoFrom?.shareGroupInfo?.image = groupInfo.img
                    }
                }
                fragment.commentAdapter.notifyElementChanged(0)
            }
            // A group change event. If it matches the post's shared group, the screen pops itself
            // off the back stack. Otherwise the post detail and the first 20 comments are
            // requested again.
            10 -> {
                val groupID = t as String
                (fragment as CommentDetailFragment).apply {
                    val post = postVoFrom
                    if (post != null) {
                        // A post without shareGroupInfo compares null with groupID, which takes
                        // the reload path.
                        if (TextUtils.equals(post.shareGroupInfo?.id, groupID)) {
                            checkActivity()?.supportFragmentManager?.popBackStack()
                        } else {
                            feedViewModel.getPostDetail(
                                post.id2,
                                "postDetail",
                                6
                            )
                            commentViewModel.loadCommentList("postDetail",
                                post.id2,
                                "",
                                20)
                        }
                    }
                }
            }
            11 -> {
                // The value only has to be a Boolean; the dialog is dismissed for both true and
                // false.
                t as Boolean
                (fragment as CommentDetailFragment).addCommentDialogManager.dismissDialog()
            }
            12 -> {
                // 处理评论状态的更新
                val updateData = t as UpdateCommentStatusData
                // Audio playback of the affected comment is stopped before its status changes.
                val sAudioId =
                    AudioPlaybackManager.getInstance().currCmtId
                if (TextUtils.equals(updateData.cmtId, sAudioId)) AudioPlaybackManager.getInstance()
                    .stop()
                (fragment as CommentDetailFragment).hasMoreComments = true
                var isNeedToHideLoad = true
                // Only levels 1 and 2 are handled. With any other level, the list is left alone
                // and only the post detail reload at the end runs.
                val parentOrChild = updateData.level // 1 一级，2 二级

                val levelOneHasChild =
                    updateData.levelOneHasChild // 是否有子评论
                if (parentOrChild == 1) {
                    // 如果更新的是一级评论
                    val needToUpdateOrDel = fragment.commentAdapter.list.find {
                        it is CommentDetail && it.id == updateData.cmtId
                    }
                    if (needToUpdateOrDel is CommentDetail) {
                        // 1, 8 and 32 hide the comment: it keeps its row with the new status when
                        // it has replies, and is removed otherwise. 16 restores it. Other codes
                        // change nothing here except the pin handling below.
                        when (updateData.opStatus) {
                            1, 8, 32 -> {
                                if (levelOneHasChild) {
                                    // 有子评论时只更新状态
                                    needToUpdateOrDel.oPStatus = updateData.opStatus
                                    fragment.commentAdapter.notifyDataSetChanged()
                                } else {
                                    // 无子评论时直接删除
                                    fragment.commentAdapter.removeComment(needToUpdateOrDel)
                                }
                            }
                            16 -> { // 恢复的情况，修改opStatus的值并更新内容
                                // A restore resets the status to 0 and replaces the content only
                                // when the update carries new rich content.
                                needToUpdateOrDel.oPStatus = 0
                                if (updateData.info?.richContent != null) {
                                    updateData.info!!.richContent?.let {
                                        needToUpdateOrDel.richContent = it
                                    }
                                }
                                fragment.commentAdapter.notifyDataSetChanged()
                            }
                        }
                        // 置顶评论则刷新评论，不再刷新详情
                        if (needToUpdateOrDel.stickStatus == 1) {
                            isNeedToHideLoad = false
                            fragment.autoRefresh()
                        }
                        needToUpdateOrDel.stickStatus = 0
                    }
                } else if (parentOrChild == 2) {
                    var thisLevelCommentDetail: CommentDetail? = null
                    var commentDetail: CommentDetail? = null
                    // 如果更新的是二级评论
                    for (item in fragment.commentAdapter.list.iterator()) {
                        if (item is CommentDetail) {
                            val tempData = item
                            var thisLevelReplyData: CommentDetail? = null
                            val thisLevelReplyList =
                                tempData.replyList
                            if (thisLevelReplyList != null) {
                                thisLevelReplyData = thisLevelReplyList.find {
                                    TextUtils.equals(it.id, updateData.cmtId)
                                }
                            }
                            if (thisLevelReplyData != null) {
                                thisLevelCommentDetail = tempData
                                commentDetail = thisLevelReplyData
                            }
                        }
                    }
                    if (thisLevelCommentDetail != null && commentDetail != null) {
                        when (updateData.opStatus) {
                            1, 8, 32 -> {
                                // levelOneHasChild is checked here for a level 2 update as well:
                                // when true, only the reply's status changes.
                                if (levelOneHasChild) {
                                    // 有子评论时只更新状态
                                    commentDetail.oPStatus = updateData.opStatus
                                    fragment.commentAdapter.notifyDataSetChanged()
                                } else {
                                    // Otherwise the parent decides. A parent already in status 8
                                    // or 32 is removed. A parent in status 1 with no replies,
                                    // judged by hasReplies, is removed. In every other case the
                                    // parent's whole reply list is cleared.
                                    if (thisLevelCommentDetail.oPStatus == 8 || thisLevelCommentDetail.oPStatus == 32) {
                                        // 上级评论本身已处理，直接从列表里删除
                                        fragment.commentAdapter.removeComment(
                                                thisLevelCommentDetail)
                                    } else {
                                        if (thisLevelCommentDetail.oPStatus == 1 && !hasReplies(thisLevelCommentDetail)) {
                                            // 上级评论已删除且没有回复，直接删除
                                            fragment.commentAdapter.removeComment(
                                                    thisLevelCommentDetail)
                                        } else {
                                            // 清空回复后刷新列表
                                            thisLevelCommentDetail.replyList?.clear()
                                            fragment.commentAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                            16 -> { // 恢复的情况，修改opStatus的值并更新内容
                                commentDetail.oPStatus = 0
                                if (updateData.info?.richContent != null) {
                                    updateData.info!!.richContent?.let {
                                        commentDetail.richContent = it
                                    }
                                }
                                // Only the parent's nested reply adapter is redrawn, not the whole
                                // list.
                                fragment.commentAdapter.getReplayAdapter(
                                    thisLevelCommentDetail!!.id)
                                    ?.notifyDataSetChanged()
                            }
                            else -> {
                                // Any other status code redraws the whole list without changing
                                // data.
                                fragment.commentAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                // Unless a pinned comment already started autoRefresh, the post detail is fetched
                // again, for example to pick up changed counts. isReturnable is set first.
                if (isNeedToHideLoad) {
                    fragment.isReturnable = true
                    fragment.postVoFrom?.apply {
                        fragment.feedViewModel.getPostDetail(id2,
                            "postDetail", 6)
                    }
                }
            }
            13 -> {
                // A blocked post is shown only when its postId matches this screen's post id2. A
                // null value throws at !!.
                val postBlockedInfo = t as PostBlockedInfo?
                if (postBlockedInfo!!.postId.equals((fragment as CommentDetailFragment).postVoFrom?.id2)) {
                    fragment.setBlockPostVisible(true)
                }
            }
            14 -> {
                // The type check lets values of other types pass without effect, unlike the casts
                // in the other branches.
                if (t is PostVO) {
                    val blockInfo = t
                    if (blockInfo.postId.equals((fragment as CommentDetailFragment).postVoFrom?.id2)) {
                        fragment.setBlockPostVisible(false)
                    }
                }
            }
            15 -> {
                // A user's display name changed: drafts are cleared, the post is remapped, and
                // @-mentions of that user in the list are renamed.
                val user = t as User
                (fragment as CommentDetailFragment).apply {
                    addCommentDialogManager.clearDrafts()
                    //修改主内容涉及的图文
                    commentAdapter.getPost()?.apply {
                        rawTag?.run {
                            // The post is remapped only when its rawTag is present and not an
                            // activity.
                            if (!isActivity)
                                postMapper.updatePost(this@apply)
                        }
                    }

                    // Mentions are matched by user id in both the comment's content and its quoted
                    // reply content. The new text is the remark, or the nick when the remark is
                    // empty.
                    for (item in commentAdapter.list.iterator()) {
                        if (item is CommentDetail) {
                            val data = item
                            data.richContent?.forEach {
                                if (it.isAtUser && TextUtils.equals(it.id, user.id)) {
                                    it.text =
                                        if (TextUtils.isEmpty(user.remark)) user.nick else user.remark
                                }
                            }
                            data.replyRichContent?.forEach {
                                if (it.isAtUser && TextUtils.equals(it.id, user.id)) {
                                    it.text =
                                        if (TextUtils.isEmpty(user.remark)) user.nick else user.remark
                                }
                            }
                        }
                    }
                }
                // A full redraw is needed because any row may have held a renamed mention.
                fragment.commentAdapter.notifyDataSetChanged()
            }
            16 -> {
                t as Boolean
                (fragment as CommentDetailFragment).autoRefresh()
            }
            // Post detail result: the refresh indicator stops first, then error codes are checked.
            17 -> {
                val response = (t as Resource<Any?>?)!!
                (fragment as CommentDetailFragment).refreshCompleted()
                if (response.isError) {
                    //帖子不存在/被删除
                    val e = response.error()
                    if (e is ApiErrorException) {
                        //帖子已经被删除
                        if (e.code == ApiErrorCode.EQ_PostNotExist.code) {
                            // A missing post is stored under post_del_ plus id2 in user storage.
                            // The deleted state is only shown while the network is connected.
                            fragment.postVoFrom?.apply {
                                AppContext.storageManager().userStorage()
                                    .putBoolean("post_del_" + id2, true)
                            }
                            if (NetworkUtil.isConnected()) {
                                fragment.handlePostDeleted(true)
                            }
                        } else if (e.code == ApiErrorCode.EQ_PostShielding_18056.code) {
                            //帖子已经被屏蔽
                            CommonLiveBus.postStringValue()
                            GroupBulletinLiveBus.postGroupRefresh()
                            BaseTipsManager.showMessage(e.message)
                            if (NetworkUtil.isConnected()) {
                                fragment.handlePostDeleted(false)
                            }
                        }
                    }
                }
                // onError sits outside the isError check, so it runs for successful responses too,
                // with whatever error() returns.
                fragment.errorHandler.onError(response.error())
            }
            18 -> {
                val success = t as Boolean
                // A false result shows nothing.
                if (success) {
                    (fragment as CommentDetailFragment).showMessage("举报该内容成功, 已通知管理员")
                }
            }
            // A page of comments, either appended during load-more or replacing the list on
            // refresh. A non-null empty list on refresh empties the adapter.
            19 -> {
                val moreReplyList = t as CommentOneList
                val layoutManager: BaseLinearLayoutManager
                (fragment as CommentDetailFragment).commentAdapter.expandable = false
                fragment.nextCursor = moreReplyList.nextID
                if (fragment.isLoadingMore) {
                    if (moreReplyList.items != null && moreReplyList.items!!.isNotEmpty()) {
                        fragment.commentAdapter.appendComments(moreReplyList.items)
                    }
                } else {
                    if (moreReplyList.items != null) {
                        fragment.commentAdapter.comments = moreReplyList.items!!.toMutableList()
                    }
                }
                // Completion is reported before the scroll check, so the list holds its final
                // items when it scrolls.
                fragment.loadMoreCompleted(moreReplyList.hasNext)
                fragment.refreshCompleted()

                // Set by branch 1's fallback: after that reload, the first non-empty refresh page
                // scrolls to position 1, offset by 40dp.
                if (fragment.hasLoaded && !fragment.isLoadingMore) {
                    if (moreReplyList.items != null && moreReplyList.items!!.isNotEmpty()) {
                        val recyclerView: RecyclerView = fragment.requireView().findViewById(R.id.commentDetailRvList)
                        layoutManager = recyclerView.layoutManager as BaseLinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(1, DimenUtils.dpToPx(40))
                    }
                }
                // Cleared after every page, so the scroll happens at most once per fallback.
                fragment.hasLoaded = false
            }

            else -> {
                // Any kind outside 0 to 19 throws here the first time a value arrives.
                throw NullPointerException()
            }
        }
    }
}
