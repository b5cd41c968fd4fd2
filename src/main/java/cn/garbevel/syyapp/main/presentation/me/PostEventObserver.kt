/*
 * Handles events for a PostFragment's post list with one observer class that serves fifteen kinds,
 * chosen by the kind given at construction. Each branch casts the emitted value to the type that
 * kind expects and casts the owner to PostFragment. It then edits items in meAdapter in place,
 * refreshes, scrolls, or pops the page. Most edits find their item by matching the event's post id
 * against PostVO.id2, then call notifyElementChanged so that only that row redraws. A kind outside
 * 0 to 14 throws NullPointerException.
 */
package cn.garbevel.syyapp.main.presentation.me

import timber.log.Timber

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.notifyPostChanged
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.applyStickLabel
import cn.garbevel.syyapp.main.common.buildLikeText
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.common.updateAfterComment
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.models.UpdatePostPraiseEvent
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import com.android.base.data.Resource
import com.app.base.app.ApiErrorCode
import com.app.base.common.RefreshGroupNumEvent
import com.app.base.data.api.LabelBean
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.StickLabel
import com.app.base.data.api.UpdatedLabels
import com.app.base.data.models.PostBlockedInfo
import com.app.base.data.models.SimpleActivityData

/**
 * The kind must fit the type the source emits, or the cast in that branch fails with
 * ClassCastException.
 */
class PostEventObserver<T>(private val kind: Int, private val owner: Any) : Observer<T> {
    override fun onChanged(v: T) {
        when (kind) {
            0 -> {
                val event = v as UpdatePostPraiseEvent
                // Takes the first item whose id equals the event's post id: a PostVO is matched by
                // id2 and an ActivityEventVO by id. Only a PostVO match is updated, so an activity
                // match or no match leaves the list as it is.
                val element: Any? = (owner as PostFragment).meAdapter.getList().find {
                    ((it is PostVO) && TextUtils.equals(it.id2, event.postId)) || ((it is ActivityEventVO)
                            && TextUtils.equals(it.id, event.postId))
                }
                // 跟新列表里的点赞信息
                if (element is PostVO) {
                    // The like list is cleared and refilled, so the PostVO keeps the same list
                    // instance. The count and the description are then rebuilt from the same event
                    // data.
                    element.likeInfoList.clear()
                    element.likeInfoList.addAll(event.list)
                    element.likeCount = event.total
                    element.likeInfDesc = buildLikeText(event.list, event.total)
                    (owner as PostFragment).meAdapter.notifyElementChanged(element)
                }
            }
            1 -> (owner as PostFragment).let {
                val postId = (v as kotlin.String)
                PostFragment.removePostAndRefresh(it, postId)
            }
            2 -> {
                (owner as PostFragment).autoRefresh()
            }
            3 -> {
                val code = v as Int
                // Either not-in-group code, for the user or for the other party, closes the page
                // after a delay. Other codes are ignored.
                if (code == ApiErrorCode.EQ_SelfNotInGroupError.code) {
                    PostFragment.popAfterDelay(owner as PostFragment)
                } else {
                    if (code == ApiErrorCode.EQ_OtherNotInGroupError.code) {
                        PostFragment.popAfterDelay(owner as PostFragment)
                    }
                }
            }
            4 -> {
                (owner as PostFragment).getDialogManager()?.dismissDialog()
            }
            // getDialogManager() must return non-null here, because the !! throws otherwise.
            5 -> {
                (owner as PostFragment).getDialogManager()!!.clearDrafts()
                // Rebuilds the list from the PostVO and ActivityEventVO items only, each re-mapped
                // for the current user. Items of any other type are dropped by replaceAll.
                val list = ArrayList<Any>()
                (owner as PostFragment).meAdapter.getList().forEach {
                    if (it is PostVO) {
                        (owner as PostFragment).postMapper.updatePostForUser(it)
                        list.add(it)
                    } else if (it is ActivityEventVO) {
                        (owner as PostFragment).postMapper.updateActivityForUser(it)
                        list.add(it)
                    }
                }
                fillRemarkNames(list)
                (owner as PostFragment).meAdapter.replaceAll(list)
            }
            6 -> {
                val blockedInfo = v as PostBlockedInfo
                // Blocked posts are removed only when the page came from IM or is browse history.
                // The == true check treats a null flag as false.
                if (PostFragment.getIsFromIMOf(owner as PostFragment) == true || (owner as PostFragment).isBrowseHistory()) {
                    (owner as PostFragment).meAdapter.let { adapter -> adapter.removeItems(adapter.getList().filter { it is PostVO && TextUtils.equals(it.id2, blockedInfo.postId) }) }
                }
            }
            7 -> {
                val labels = v as UpdatedLabels
                var target: PostVO? = null
                for (o in (owner as PostFragment).meAdapter.getList()) {
                    if (o is PostVO && labels.postId == o.id2) {
                        target = o
                        break
                    }
                }
                if (target != null) {
                    // Labels are reset first, so an empty update clears them. Otherwise each
                    // incoming label is copied with its third constructor argument set to false.
                    target.labels = emptyList()
                    if (!labels.items.isEmpty()) {
                        val newLabels = ArrayList<LabelBean>()
                        for (labelBean in labels.items) {
                            newLabels.add(LabelBean(labelBean.ID, labelBean.name, false, labelBean.role, labelBean.boardID))
                        }
                        target.labels = newLabels
                    }
                    (owner as PostFragment).meAdapter.notifyElementChanged(target)
                }
            }
            8 -> applyStickLabel(v as StickLabel, (owner as PostFragment).meAdapter)
            9 -> {
                (owner as PostFragment).requireView().findViewById<StatisticsFeedRecycleView>(R.id.meRvList).scrollToPosition(0)
            }
            10 -> {
                val data = v as SimpleActivityData
                // As in kind 7, only the first PostVO with a matching id2 gets the activity data
                // and is redrawn.
                var target: PostVO? = null
                for (o in (owner as PostFragment).meAdapter.getList()) {
                    if ((o is PostVO) && data.postId == o.id2) {
                        target = o
                        break
                    }
                }
                if (target != null) {
                    (owner as PostFragment).postMapper.applyActivityData(target, data)
                    (owner as PostFragment).meAdapter.notifyElementChanged(target)
                }
            }
            11 -> {
                val str = v as kotlin.String?

                Timber.d(">>>>refreshPostEvent = $str")
                // A "ME_EVENT" value is ignored. Any other value, null included, refreshes at once
                // and marks the fragment as needing a refresh.
                if (TextUtils.equals(str, "ME_EVENT")) {
                    // do nothing
                } else {
                    (owner as PostFragment).autoRefresh()
                    PostFragment.setNeedsRefreshOf(owner as PostFragment, true)
                }
            }
            12 -> {
                val data = v as CommentItemData
                // When data.info is null, the post id falls back to an empty string for tracking,
                // for the comment update and for the change notice.
                Statistics.trackPostComment((owner as PostFragment).pageName, "post", "reply", data.groupId, data.info?.postId ?: "", data.activityId)
                updateAfterComment((owner as PostFragment).meAdapter, (owner as PostFragment).postMapper, data, true, data.isActivity)
                DimenUtils.notifyPostChanged(data.info?.postId ?: "", (owner as PostFragment).meAdapter, (owner as PostFragment).pageName)
            }
            13 -> {
                val event = v as Resource<*>
                if (event.isError()) {
                    val ex: Throwable? = event.error()
                    // Only an ApiErrorException with the post-not-exist code triggers a refresh.
                    // Every error, that one included, still goes to errorHandler.
                    if ((ex as? ApiErrorException)?.getCode() == ApiErrorCode.EQ_PostNotExist.code) {
                        (owner as PostFragment).autoRefresh()
                    }
                    (owner as PostFragment).errorHandler.onError(event.error())
                }
            }
            14 -> {
                val refreshGroupNumEvent = v as RefreshGroupNumEvent
                // A count of zero changes nothing. Otherwise each shared group with the event's id
                // has nums shifted by count and held at a minimum of 1; for example, nums 2 with
                // count -3 gives -1, which is stored as 1.
                if (refreshGroupNumEvent.count == 0) {
                    // do nothing
                } else {
                    (owner as PostFragment).meAdapter.getList().forEach {
                        // Only PostVO and ActivityEventVO carry shareGroupInfo. Other items yield
                        // null and are skipped.
                        val simpleGroupInfo: SimpleGroupInfo? = if (it is PostVO) {
                            it.shareGroupInfo
                        } else if (it is ActivityEventVO) {
                            it.shareGroupInfo
                        } else {
                            null
                        }
                        if (simpleGroupInfo != null && TextUtils.equals(simpleGroupInfo.id, refreshGroupNumEvent.groupId)) {
                            var nums = simpleGroupInfo.nums + refreshGroupNumEvent.count
                            if (nums < 1) {
                                nums = 1
                            }
                            simpleGroupInfo.nums = nums
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
