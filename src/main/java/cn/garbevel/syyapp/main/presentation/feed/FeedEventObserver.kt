/*
 * Applies app-wide feed events to the list shown by a FeedFragment, one observer per event kind.
 * Each instance is built with a type number and the fragment as owner. onChanged casts the value
 * to the type that branch expects and then acts on the fragment's feedAdapter, postMapper,
 * feedViewModel or groupItemBinder. Depending on the event, it edits a matching item in place and
 * notifies the adapter, removes items, swaps one item for another at the same index, or asks the
 * fragment to reload. State such as bannerIndex lives on the fragment, so all instances for the
 * same owner share it.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net_lib.utils.etag.checkQAPost
import cn.garbevel.library.net_lib.utils.etag.updatePostPraise
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ChangedPost
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.applyStickLabel
import cn.garbevel.syyapp.main.common.buildLikeText
import cn.garbevel.syyapp.main.common.updateAfterComment
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.GroupListData
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import com.android.base.data.Resource
import com.android.base.utils.common.findIndex
import com.android.base.utils.common.runForEachNotStopped
import com.app.base.app.ApiErrorCode
import com.app.base.common.RefreshGroupNumEvent
import com.app.base.data.api.LabelBean
import com.app.base.data.api.StickLabel
import com.app.base.data.api.UpdatedLabels
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.PostBlockedInfo
import com.app.base.data.models.SimpleActivityData
import com.blankj.utilcode.util.GsonUtils
import com.tencent.bugly.crashreport.CrashReport
import app.log.Logger

/**
 * type picks the branch in onChanged, and only 0 to 23 are handled. owner must be a FeedFragment,
 * because the cast in onChanged throws ClassCastException for anything else.
 */
class FeedEventObserver<T>(
    private val type: Int, // 事件类型
    private val owner: Any // 事件持有者
) : Observer<T> {
    /**
     * Each branch casts o to its own event type, so an observer registered for the wrong type
     * fails with ClassCastException on its first value.
     */
    override fun onChanged(o: T) {
        with(owner as FeedFragment) {
            when (type) {
                0 -> {
                    o as ChangedPost
                    // A change reported by the "dynamicIndex" page is skipped. A change from any
                    // other page is applied to the matching feed item by updatePostPraise.
                    if ("dynamicIndex" != o.fromPage) {
                        updatePostPraise(o, feedAdapter, postMapper)
                    }
                }
                1 -> {
                    val refreshEvent = o as RefreshGroupNumEvent
                    // A count of 0 changes nothing. Otherwise every PostVO in the group is flagged
                    // to show its group number.
                    if (refreshEvent.count != 0) {
                        feedAdapter.list.runForEachNotStopped {
                            if (it is PostVO) {
                                if (it.groupId == refreshEvent.groupId) {
                                    it.showGroupNum.set(true)
                                }
                            }
                        }
                    }
                }
                2 -> {
                    // This runs unless isLoadingMore() returns true. The error value and the
                    // user's id and nick are sent to the crash reporter as a caught exception.
                    if (true != isLoadingMore()) {
                        val errorUser = appDataSource.user()
                        val userInfo =
                            "mid=${errorUser.id},nick=${errorUser.nick}"
                        val error = GsonUtils.toJson(o)
                        CrashReport.postCatchedException(
                            RuntimeException(
                                "userInfo=$userInfo,error=$error"
                            )
                        )
                        // The group header is reloaded at most once while bannerIndex is 0. A
                        // first item that is a GroupListData with null or empty infos counts as
                        // missing, and so does any other first item or an empty list. Setting
                        // bannerIndex to 1 keeps later errors from reloading it again.
                        val item = feedAdapter.list.firstOrNull()
                        if (item is GroupListData) {
                            if ((item.infos.isNullOrEmpty()) && bannerIndex == 0) {
                                feedViewModel.loadFeedGroup("dynamicIndex")
                                bannerIndex = 1
                            }
                        } else {
                            if (bannerIndex == 0) {
                                feedViewModel.loadFeedGroup("dynamicIndex")
                                bannerIndex = 1
                            }
                        }
                    }
                }
                3 -> {
                    val o = o as GroupListData
                    updateGroupList(o)
                }
                4 -> {
                    feedViewModel.loadFeedGroup("dynamicIndex")
                }
                5 -> {
                    val event = o as UpdatePostPraiseEvent
                    // Only the first PostVO or ActivityEventVO whose id2 equals postId is updated.
                    // TextUtils.equals also matches when both ids are null.
                    val targetItem = feedAdapter.list.firstOrNull { item ->
                        (item is PostVO && TextUtils.equals(item.id2, event.postId)) || (
                                item is ActivityEventVO && TextUtils.equals(
                                    item.id2,
                                    event.postId
                                ))
                    }
                    if (targetItem is PostVO) {
                        // The like list is cleared before the event's list is added, so it mirrors
                        // the event instead of growing. likeInfDesc is rebuilt from the same list
                        // and total so the text stays consistent with the count.
                        targetItem.likeInfoList.clear()
                        targetItem.likeInfoList.addAll(event.list)
                        targetItem.likeCount = event.total
                        targetItem.likeInfDesc = buildLikeText(event.list, event.total)
                    } else if (targetItem is ActivityEventVO) {
                        targetItem.likeInfoList.clear()
                        targetItem.likeInfoList.addAll(event.list)
                        targetItem.likeCount = event.total
                        targetItem.likeInfDesc = buildLikeText(event.list, event.total)
                    }
                    // The adapter is notified only when a matching item was found.
                    targetItem?.let { feedAdapter.notifyElementChanged(it) }
                }
                6 -> {
                    removePostById(o as String)
                }
                7 -> {
                    val activityId = o as String
                    // Every activity item with this id is removed, not just the first. The
                    // fragment then refreshes its no-more state to fit the shorter list.
                    feedAdapter.removeIf {
                        it is ActivityEventVO && it.id2 == activityId
                    }
                    updateNoMoreFromFragment()
                    Logger.log(">>>>remove activity,id=${activityId}")
                }
                8 -> {
                    // Only true triggers a reload, and false is ignored.
                    if (o as Boolean) {
                        triggerLoadFeedList(true)
                    }
                }
                9 -> {
                    val simpleActivityData = o as SimpleActivityData
                    // Unlike type 5, only a PostVO can match here, compared by id2 with ==.
                    val targetItem = feedAdapter.list.firstOrNull { item ->
                        item is PostVO && item.id2 == simpleActivityData.postId
                    }
                    if (targetItem is PostVO) {
                        postMapper.applyActivityData(targetItem, simpleActivityData)
                        feedAdapter.notifyElementChanged(targetItem)
                    }
                }
                10 -> {
                    val localGroupInfo = o as ChangedGroupInfo
                    // The group is looked up in groupItemBinder's list, not in the feed list. If
                    // no id matches, nothing changes.
                    val targetItem = groupItemBinder.getGroupList().firstOrNull {
                        TextUtils.equals(it.id, localGroupInfo.id)
                    }
                    targetItem?.run {
                        name = localGroupInfo.name
                        desc = localGroupInfo.desc
                        image = localGroupInfo.img
                        groupItemBinder.updateGroup(this)
                    }
                }
                11 -> {
                    triggerLoadFeedList(true)
                }
                12 -> {
                    triggerLoadFeedList(true)
                }
                13 -> {
                    val qaId = o as String
                    // This removes every QuestionVO with the given id. The adapter is not asked to
                    // refresh any other state.
                    feedAdapter.removeIf {
                        it is QuestionVO && it.id2 == qaId
                    }
                }
                14 -> {
                    dialogManager?.dismissDialog()
                }
                15 -> {
                    val localPostBlockedInfo = o as PostBlockedInfo
                    if ("dynamicIndex" == localPostBlockedInfo.pageName) {
                        // On this page the blocked post is replaced at its index by the
                        // PostBlockedInfo, so its position is kept. If it is not in the list,
                        // nothing changes. On other pages the post is removed.
                        val index = feedAdapter.list.findIndex(BlockedPostIdPredicate(localPostBlockedInfo))
                        if (index >= 0) {
                            feedAdapter.removeAt(index)
                            feedAdapter.addAt(index, localPostBlockedInfo)
                        }
                    } else {
                        removePostById(localPostBlockedInfo.postId)
                    }
                }
                16 -> {
                    dialogManager!!.clearDrafts()

                    // The list is rebuilt from PostVO and ActivityEventVO items only. Each one is
                    // refreshed for the current user, and any item of another kind, such as a
                    // GroupListData header or a PostBlockedInfo, is dropped by replaceAll.
                    val newList = mutableListOf<Any>()
                    feedAdapter.list.forEach { item ->
                        when (item) {
                            is PostVO -> {
                                postMapper.refreshPostForUser(item)
                                newList.add(item)
                            }
                            is ActivityEventVO -> {
                                postMapper.refreshActivityForUser(item)
                                newList.add(item)
                            }
                        }
                    }
                    feedAdapter.replaceAll(newList)
                }
                17 -> {
                    // A PostVO already in the list is replaced at its own index, which keeps its
                    // position. If the value is not a PostVO, or no item has its id2, the whole
                    // feed is refreshed instead.
                    if (o is PostVO) {
                        val index = feedAdapter.list.findIndex {
                            it is PostVO && it.id2 == o.id2
                        }
                        if (index >= 0) {
                            feedAdapter.removeAt(index)
                            feedAdapter.addAt(index, o)
                        } else {
                            autoRefresh()
                        }
                    } else {
                        autoRefresh()
                    }
                }
                18 -> {
                    val labels = o as UpdatedLabels
                    val targetItem = feedAdapter.list.firstOrNull { item ->
                        item is PostVO && item.id2 == labels.postId
                    } as? PostVO
                    // The post's labels are replaced with new LabelBean copies, each built with
                    // false as the third argument. An empty items list leaves the post with no
                    // labels. The adapter is notified only when the post is in the list.
                    targetItem?.let {
                        val newLabels = ArrayList<LabelBean>()
                        if (labels.items.isNotEmpty()) {
                            newLabels.addAll(labels.items.map { label ->
                                LabelBean(label.ID, label.name, false, label.role, label.boardID)

                            })
                        }
                        targetItem.labels = newLabels
                        feedAdapter.notifyElementChanged(targetItem)
                    }
                }
                19 -> {
                    applyStickLabel(o as StickLabel, feedAdapter)
                }
                20 -> {
                    val commentItemData = o as CommentItemData
                    val groupId = commentItemData.groupId
                    val info = commentItemData.info
                    // With a null info, both postId and targetPostId become "". The comment is
                    // tracked before updateAfterComment applies it to the list, and checkQAPost
                    // runs last on the same post id.
                    val postId = info?.postId ?: ""

                    Statistics.trackPostComment(
                        "dynamicIndex",
                        "post",
                        "reply",
                        groupId,
                        postId,
                        commentItemData.activityId
                    )

                    updateAfterComment(
                        feedAdapter,
                        postMapper,
                        commentItemData,
                        true,
                        commentItemData.isActivity
                    )

                    val targetPostId = commentItemData.info?.postId ?: ""
                    targetPostId.checkQAPost(feedAdapter, "dynamicIndex")
                }
                21 -> {
                    val error = o as Resource<*>
                    // Non-error resources are ignored. For an error, an ApiErrorException whose
                    // code is EQ_PostNotExist also triggers a refresh, and every error is passed
                    // on to errorHandler.
                    if (error.isError()) {
                        val apiException = error.error() as? ApiErrorException
                        if (apiException?.code == ApiErrorCode.EQ_PostNotExist.code) {
                            autoRefresh()
                        }
                        errorHandler.onError(error.error())
                    }
                }
                22 -> {
                    val event = o as String
                    // A double click scrolls the list to the top, then refreshes unless a refresh
                    // is already running. "FEED_GROUP_EVENT" reloads only the group header, and
                    // any other string refreshes the whole feed.
                    if (event == "FEED_EVENT_DOUBLECLICK") {
                        val feedRecycleView =
                            view?.findViewById<StatisticsFeedRecycleView>(R.id.feedRvList)
                        feedRecycleView?.scrollToPosition(0)
                        if (!isRefreshing()) autoRefresh()
                    } else if (event == "FEED_GROUP_EVENT") {
                        feedViewModel.loadFeedGroup("dynamicIndex")
                    } else {
                        autoRefresh()
                    }
                }
                23 -> {
                    triggerLoadFeedList(true)
                }
                else -> throw NullPointerException()
            }
            Unit
        }
    }

}
