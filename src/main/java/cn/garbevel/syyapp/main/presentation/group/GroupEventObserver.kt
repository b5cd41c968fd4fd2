/*
 * Routes values from many observed streams to one GroupBaseFragment, picking the branch by the
 * caseId fixed at construction, so one Observer class can serve every stream. Each branch casts
 * the delivered value to the type its stream carries. It then does one of three things: refreshes
 * the fragment, edits items in the fragment's feedAdapter and notifies the adapter, or asks the
 * fragment's groupInfoViewModel for fresh data. Many branches compare an id from the event with
 * owner.groupTag's groupId or with a post's id2, and do nothing when nothing matches. The branches
 * share the fragment's adapter list, groupTag, currentGroupInfo and badge flags.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.applyChangedPost
import cn.garbevel.library.net_lib.utils.etag.notifyPostChanged
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupRelationshipData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ChangedPost
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.buildLikeText
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.common.updateAfterComment
import cn.garbevel.syyapp.main.data.ActivityBulletinData
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.CompleteData
import cn.garbevel.syyapp.main.data.RenderRetryStatus
import cn.garbevel.syyapp.main.data.TopResult
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.android.base.data.Resource
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.findIndex
import com.android.base.utils.common.removeIf
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.app.ApiErrorCode
import com.app.base.common.GroupOwnerChangedEvent
import com.app.base.common.RefreshGroupNumEvent
import com.app.base.data.api.HttpResult
import com.app.base.data.api.StickLabel
import com.app.base.data.api.UpdatedLabels
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.PostBlockedInfo
import com.app.base.data.models.User
import com.tencent.bugly.crashreport.CrashReport
import io.im.android.sdk.models.Message
import kotlin.math.max

/**
 * caseId never changes, so an instance always takes the same branch. owner is typed Any and every
 * branch that uses it first casts it to GroupBaseFragment.
 */
class GroupEventObserver<T>(private val caseId: Int, private val owner: Any) : Observer<T> {
    override fun onChanged(t: T?) {
        // Each branch casts t to its own expected type, so a value of another type, or null,
        // throws here instead of being ignored.
        @Suppress("UNCHECKED_CAST")
        when (caseId) {
            0 -> { // 刷新群组
                // The page string is only logged.
                val page = t as String
                timber.log.Timber.d(">>>>GROUP_REFRESH:value=$page")

                owner as GroupBaseFragment
                // While a refresh is already running, further events start no second one.
                if (!owner.isRefreshing()) {
                    owner.autoRefresh()
                }
            }
            1 -> {
                val event = t as CompleteData
                owner as GroupBaseFragment
                // The CompleteData value is unused; only the bottom container is looked up and
                // redrawn, and requireView throws if the fragment has no view.
                val feedBottom: ConstraintLayout = owner.requireView().findViewById(R.id.groupFrameBottom)
                ViewUtils.refreshView(feedBottom)
            }
            2 -> {
                val event = t as RefreshGroupNumEvent
                owner as GroupBaseFragment
                // onPageReady runs for every event, even when count is 0 and nothing else happens.
                owner.onPageReady()
                if (event.count != 0) {
                    owner.onCountChanged(event.count)

                    // 更新列表里分享帖子的群信息
                    for (post in owner.feedAdapter.list) {
                        // Items with no share info, or of other types, are skipped by continue.
                        val info = when (post) {
                            is PostVO -> post.shareGroupInfo
                            is ActivityEventVO -> post.shareGroupInfo
                            else -> null
                        } ?: continue
                        if (TextUtils.equals(info.id, event.groupId)) {
                            val newNume = info.nums + event.count
                            // The member count is clamped to at least 1: nums 3 with count -5
                            // gives -2 and is stored as 1, while count +2 gives 5.
                            info.nums = max(newNume, 1)
                        }
                    }
                }
            }
            3 -> {
                // The Boolean is only cast, never read, and super groups request nothing here.
                t as Boolean
                owner as GroupBaseFragment
                if (!owner.isSuperGroup) {
                    // Without a groupTag the whole onChanged call returns, so nothing is
                    // requested.
                    val groupId = owner.groupTag?.groupId ?: return
                    owner.groupInfoViewModel.postActivityMainList(groupId, owner.isSuperGroup, owner.pageName)
                }
            }
            4 -> { // 更新点赞信息
                val event = t as UpdatePostPraiseEvent
                owner as GroupBaseFragment
                // Only the first post or activity whose id2 equals postId is updated; with none,
                // the method returns without notifying.
                val updateItem = owner.feedAdapter.list.asSequence().firstOrNull {
                    when (it) {
                        is PostVO -> TextUtils.equals(it.id2, event.postId)
                        is ActivityEventVO -> TextUtils.equals(it.id2, event.postId)
                        else -> false
                    }
                } ?: return
                try {
                    when (updateItem) {
                        is PostVO -> {
                            // The like list is replaced wholesale, then the count and the summary
                            // text are rebuilt from the same event data.
                            updateItem.likeInfoList.clear()
                            updateItem.likeInfoList.addAll(event.list)
                            updateItem.likeCount = event.total
                            updateItem.likeInfDesc = buildLikeText(event.list, event.total)
                        }
                        is ActivityEventVO -> {
                            updateItem.likeInfoList.clear()
                            updateItem.likeInfoList.addAll(event.list)
                            updateItem.likeCount = event.total
                            updateItem.likeInfDesc = buildLikeText(event.list, event.total)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception while rewriting the like fields is reported to Bugly instead
                    // of propagating.
                    CrashReport.postCatchedException(RuntimeException("ConcurrentModificationException occurred", e))
                }
                // The item is redrawn even when the update above threw part-way.
                updateItem.let { owner.feedAdapter.notifyElementChanged(it) }
            }
            5 -> {
                // The number is converted but unused; every such event refreshes.
                val eventType = (t as Number).toInt()
                owner as GroupBaseFragment
                owner.autoRefresh()
            }
            6 -> {
                val groupId: String = t as String
                owner as GroupBaseFragment
                // With no groupTag the right side is null, the ids never match and no refresh
                // happens.
                if (groupId == owner.groupTag?.groupId) {
                    owner.autoRefresh()
                }
            }
            7 -> {
                val labelInfo: StickLabel = t as StickLabel
                owner as GroupBaseFragment
                // Only a label event for this fragment's group refreshes it.
                if (labelInfo.groupID == owner.groupTag?.groupId) {
                    owner.autoRefresh()
                }
            }
            8 -> {
                val labelInfo: StickLabel = t as StickLabel
                owner as GroupBaseFragment
                // Same rule as case 7 for a second label stream.
                if (labelInfo.groupID == owner.groupTag?.groupId) {
                    owner.autoRefresh()
                }
            }
            9 -> {
                val event = t as Boolean
                timber.log.Timber.d(">>>>activityAdded")
                // false is ignored; true reloads group info through the super-group or the normal
                // endpoint, matching the fragment's type.
                if (event) {
                    owner as GroupBaseFragment
                    val groupId = owner.groupTag?.groupId ?: return

                    if (owner.isSuperGroup) {
                        owner.groupInfoViewModel.getSuperGroupInfo(groupId, owner.pageName)
                    } else {
                        owner.groupInfoViewModel.getGroupInfo(groupId, owner.pageName)
                    }

                }
            }
            10 -> { // 群转让
                val msg = t as GroupOwnerChangedEvent
                owner as GroupBaseFragment
                timber.log.Timber.d(">>>>${owner.pageName}收到群转让消息")
                // The page is marked inactive and the manager flag cleared before the refresh, so
                // the reload runs with ownership already revoked.
                owner.setPageActive(false)
                owner.setManager(false)
                owner.autoRefresh()
            }
            11 -> { // 删除公告
                owner as GroupBaseFragment
                val relationId = t as String
                // Matching entries are dropped from the posts collection by id2 and from the
                // adapter by relationId. A single full redraw then follows both removals.
                owner.feedAdapter.posts.removeIf(false) { it.id2 == relationId }
                owner.feedAdapter.removeIf { it is ActivityEventVO && it.relationId == relationId }
                owner.feedAdapter.notifyDataSetChanged()
                val groupCallback = owner.groupCallback
                // A bulletin with the same relationId is reported by its ID to groupCallback; with
                // no callback or no match nothing is reported.
                groupCallback?.bulletins?.find { it.relationId == relationId }?.let { owner.groupCallback?.onBulletinRemoved(it.ID) }
            }
            12 -> {
                owner as GroupBaseFragment
                val eventModel = t as String
                // The String value is unused. Only the pending activity, if any, is removed,
                // deletion is announced on ActivityLiveBus with its activityId, and the field is
                // cleared so a later event cannot repeat it.
                owner.pendingActivityEvent?.let {
                    owner.feedAdapter.remove(it)
                    ActivityLiveBus.postContent(it.activityId, "receiver_activity_del")
                    owner.pendingActivityEvent = null
                }
                // The scroll reset runs whether or not a pending activity existed.
                owner.resetScrollTop()
            }
            13 -> { // 把dialog消失
                t as Boolean
                owner as GroupBaseFragment
                // The Boolean is not read; every event dismisses.
                owner.dialogManager?.dismissDialog()
            }
            14 -> {
                val user = t as User
                owner as GroupBaseFragment
                // The User is not read; the event clears drafts and re-maps every post and
                // activity.
                owner.dialogManager.clearDrafts()
                val list = mutableListOf<Any>()
                // Only PostVO and ActivityEventVO items are collected. For [other, post, activity]
                // the adapter afterwards holds just [post, activity].
                owner.feedAdapter.list.forEach {
                    if (it is PostVO) {
                        owner.postMapper.refreshPost(it)
                        list.add(it)
                    } else if (it is ActivityEventVO) {
                        owner.postMapper.refreshActivity(it)
                        list.add(it)
                    }
                }
                val adapter = owner.feedAdapter
                // Remark names are filled into the refreshed items before they replace the adapter
                // contents.
                fillRemarkNames(list)
                adapter.replaceAll(list)
            }
            15 -> { // 增加公告板
                val event = t as ActivityBulletinData
                val TAG = "添加公告板"
                timber.log.Timber.i(">>>>$TAG")
                owner as GroupBaseFragment
                // The bulletin data is unused; adding a board reloads the whole board list.
                owner.loadBoardList()
            }
            16 -> {
                t as Boolean
                val TAG = "刷新公告板"
                timber.log.Timber.i(">>>>$TAG")
                owner as GroupBaseFragment
                // Same reload as case 15, triggered by a Boolean stream.
                owner.loadBoardList()
            }
            17 -> {
                val event = t as ChangedPost
                owner as GroupBaseFragment
                // Changes published by this same page are not applied a second time.
                if (owner.pageName != event.fromPage) {
                    DimenUtils.applyChangedPost(event, owner.feedAdapter, owner.postMapper)
                }
            }
            18 -> { // 更新编辑群信息
                val info = t as ChangedGroupInfo
                owner as GroupBaseFragment
                val groupInfo = owner.currentGroupInfo
                // With no currentGroupInfo, the fields and the redraw are skipped. The post count
                // check and the groupTag update still run.
                if (groupInfo != null) {
                    groupInfo.name = info.name
                    groupInfo.desc = info.desc
                    groupInfo.image = info.img
                    // The adapter item at position 0 is notified after the three fields change.
                    owner.feedAdapter.notifyItemChanged(0)
                    if (info.needFreshApi) {
                        // needFreshApi additionally refetches group info from the server using the
                        // existing group id.
                        owner.groupInfoViewModel.getGroupInfo(groupInfo.id, owner.pageName)
                    }
                }
                owner.checkPostNumsState()

                val groupTag = owner.groupTag
                // groupTag receives the same name, description and cover so later id lookups and
                // displays stay in step.
                groupTag?.des = info.desc
                groupTag?.name = info.name
                groupTag?.coverUrl = info.img
            }
            19 -> { // 帖子渲染状态变更
                val info = t as RenderRetryStatus
                owner as GroupBaseFragment
                // Only PostVO items are searched; with no match the method returns and no redraw
                // happens.
                val post = owner.feedAdapter.list.asSequence().filterIsInstance<PostVO>().find { it.id2 == info.postId }
                    ?: return
                with(info.status) {
                    // The checks run in order: 0 maps to state 1; -1, 1, 3 and 4 map to state 2;
                    // the publishing-in-progress code maps to 2 with a tip; any other status maps
                    // to 3 and starts polling.
                    when {
                        this == 0 -> post.state = 1
                        this == -1 || this == 1 || this == 3 || this == 4 -> post.state = 2
                        this == ApiErrorCode.EQ_PostIsPubing.value() -> {
                            post.state = 2
                            BaseTipsManager.showMessage("视频制作中，请稍后再试")
                        }
                        else -> {
                            post.state = 3
                            // Rendering is flagged before the status request so the fragment knows
                            // a poll is running.
                            owner.setRendering(true)
                            owner.requestPostStatus(post.id2)
                        }
                    }
                }
                // The whole list is redrawn after any status change.
                owner.feedAdapter.notifyDataSetChanged()
            }
            20 -> {
                val postId = t as String
                owner as GroupBaseFragment
                // Deletion is delegated entirely to the fragment.
                owner.doPostDelete(postId)
            }
            21 -> { // 帖子违规处理
                val info = t as PostBlockedInfo
                owner as GroupBaseFragment
                // On the page that reported the block, the post is swapped in place for the
                // PostBlockedInfo object. On other pages the post is simply deleted.
                if (info.pageName == owner.pageName) {
                    // findIndex yields -1 when absent, takeIf turns that into null, and nothing is
                    // replaced.
                    owner.feedAdapter.list.findIndex { it is PostVO && it.id2 == info.postId }.takeIf { it >= 0 }
                        ?.let {
                            owner.feedAdapter.removeAt(it)
                            owner.feedAdapter.addAt(it, info)
                        }
                } else {
                    owner.doPostDelete(info.postId)
                }
            }
            22 -> {
                val info = t
                owner as GroupBaseFragment
                // A PostVO already in the list replaces the old copy at the same index and
                // returns. A non-PostVO value, or a post not found, falls through to a full
                // refresh.
                if (info is PostVO) {
                    val index = owner.feedAdapter.list.findIndex { it is PostVO && it.id2 == info.id2 }.takeIf { it >= 0 }
                    if (index != null) {
                        owner.feedAdapter.removeAt(index)
                        owner.feedAdapter.addAt(index, info)
                        return
                    }
                }
                owner.autoRefresh()
            }
            23 -> { // 更新动态标签
                val vo = t as UpdatedLabels
                owner as GroupBaseFragment
                val post = owner.feedAdapter.list.firstOrNull { it is PostVO && it.id2 == vo.postId } ?: return
                val item = post as PostVO
                // Labels are cleared first, so an empty items list leaves the post with no labels.
                item.labels = emptyList()
                if (vo.items.isNotEmpty()) {
                    item.labels = vo.items.toList()
                }
                // Without a stickLabel the id is empty, no match is attempted, and the else branch
                // runs.
                val labelId = owner.feedAdapter.stickLabel?.ID ?: ""
                val matched = if (labelId.isNotEmpty()) {
                    item.labels.firstOrNull { it.ID == labelId }
                } else {
                    null
                }
                // 帖子已不带当前置顶标签时从列表移除
                if (labelId.isNotEmpty() && matched == null) {
                    owner.feedAdapter.remove(item)
                    // When the last PostVO has been removed, the feed is reloaded. groupInfo must
                    // be non-null here or the !! throws.
                    val result = owner.feedAdapter.list.firstOrNull { it is PostVO }
                    if (result == null) {
                        owner.loadFeedPosts(owner.groupInfo!!.id, "")
                    }
                } else {
                    // When the post still carries the label, or no label is stuck, it is redrawn
                    // and the feed reloaded.
                    owner.feedAdapter.notifyElementChanged(item)
                    owner.loadFeedPosts(owner.groupInfo!!.id, "")
                }
            }
            24 -> {
                val message = t as Message
                owner as GroupBaseFragment
                // Message handling is delegated to the fragment.
                owner.onHomeworkMessage(message)
            }
            25 -> { // 评论/回复完成
                val commentData = t as CommentItemData
                owner as GroupBaseFragment
                // The comment is tracked before the adapter update. An absent post id is sent as
                // an empty string.
                Statistics.trackPostComment(owner.pageName, "post", "reply", commentData.groupId, commentData.info?.postId ?: "", commentData.activityId)
                // true and isActivity choose how updateAfterComment applies the comment to the
                // matching feed item.
                updateAfterComment(owner.feedAdapter, owner.postMapper, commentData, true, commentData.isActivity)

                val comment = commentData.info?.postId ?: ""
                // Other pages are told the post changed; comment holds the post id, empty when
                // info is null.
                DimenUtils.notifyPostChanged(comment, owner.feedAdapter, owner.pageName)
            }
            26 -> {
                val result = t as Resource<*>
                // Only error results are handled; success and loading values pass silently.
                if(result.isError){
                    if(result.error() is ApiErrorException){
                        val ex = result.error() as ApiErrorException
                        // A missing post also refreshes the feed, and the error still reaches
                        // errorHandler below, so both happen.
                        if(ex.code == ApiErrorCode.EQ_PostNotExist.value()){
                            owner as GroupBaseFragment
                            owner.autoRefresh()
                        }
                    }
                    owner as GroupBaseFragment
                    owner.errorHandler.handle(result.error())
                }
            }
            27 -> { // 置顶动态 回调
                val result = t as HttpResult<TopResult>
                // Only a successful pin reloads the feed, and only when groupTag exists; the
                // returned data is not used.
                if (result.isSuccess){
                    val data = result.data
                    owner as GroupBaseFragment
                    val groupId = owner.groupTag?.groupId
                    if (groupId != null) {
                        owner.loadFeedPosts(groupId)
                    }
                }
                owner as GroupBaseFragment
                // The loading dialog closes on success and on failure alike.
                owner.dismissLoadingDialog()
            }
            28 -> {
                val uiEventModel = t as GroupApplyCount
                owner as GroupBaseFragment
                // The badge flag follows count alone, while the guide window depends on
                // countAfterPop. So count 0 with countAfterPop 2 clears the badge yet still shows
                // the window.
                owner.hasUnreadBadge = uiEventModel.count != 0
                if (uiEventModel.countAfterPop > 0) {
                    owner.showSetUpGroupGuideWindow()
                }
                // The badge is recomputed after either flag change.
                owner.updateHomeItemBadge()
            }
            29 -> {
                val uiEventModel = t as GroupRelationshipData
                owner as GroupBaseFragment
                // Any positive newApply sets the flag; 0 clears it.
                owner.hasUnreadHomework = uiEventModel.newApply > 0
                owner.updateHomeItemBadge()
            }
            30 -> {
                val pageName = t as String
                owner as GroupBaseFragment
                // The page name is unused; the hosting activity's back stack is popped, and
                // nothing happens if checkActivity returns null.
                owner.checkActivity()?.supportFragmentManager?.popBackStack()
            }

            else -> {
                // A caseId outside 0 to 30 makes every delivery throw.
                throw NullPointerException()
            }
        }
    }

}
