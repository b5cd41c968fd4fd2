/*
 * Routes observed values to a GroupHomeFragment, choosing the branch by the index fixed at
 * construction. Each branch casts the owner to the fragment and the value to the type that branch
 * expects. The branches adjust the group member count, patch one post in the feed, and react to
 * publishing and render events. They also record task types, toggle the bottom frame, and update
 * the intro list and the sync and refresh visibility flags. State shared with the fragment
 * includes taskTypes, taskDialog, the feedAdapter list and those visibility flags.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.onRenderFinished
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.CompleteData
import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.data.RenderStatus
import com.android.base.data.Resource
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.EditEvent
import com.app.base.data.models.SimpleActivityData
import com.app.base.router.PublishingPostInfo
import app.log.Logger

/**
 * The index must match the value type the observed source emits, because each branch uses an
 * unchecked "as" cast that throws on a mismatched pairing.
 */
class GroupHomeFragmentObserver<T>(val index: Int, val owner: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (index) {
            0 -> {
                val fragment = owner as GroupHomeFragment
                val editEvent = t as EditEvent
                // If the binder has no group info, the event is ignored.
                val id: BaseGroupInfo = fragment.activityItemBinder.getGroupInfo() ?: return
                // Only events for this group with edit type 1005 change the count. For example,
                // nums 12 with editNum 3 leaves 9, and then adapter position 0 is redrawn.
                if (editEvent.groupId == id.id && editEvent.editType == 1005) {
                    id.nums = id.nums - editEvent.editNum
                    fragment.feedAdapter.notifyItemChanged(0)
                }
                return
            }

            1 -> {
                val fragment = owner as GroupHomeFragment
                val simpleActivityData = t as SimpleActivityData
                var data: Any? = null
                // Scans the list linearly for the first PostVO whose id2 equals the event's
                // postId, skipping other element types. If nothing matches, data stays null and
                // nothing changes.
                val list = fragment.feedAdapter.getList()
                val iterator = list.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val obj = iterator.next()
                    if (obj is PostVO) {
                        if (obj.id2 == simpleActivityData.postId) {
                            data = obj
                            break
                        }
                    }
                }
                if (data is PostVO) {
                    // The mapper updates the matched post in place before the adapter is told that
                    // this element changed.
                    fragment.postMapper.applyActivityData(data, simpleActivityData)
                    fragment.feedAdapter.notifyElementChanged(data)
                }
                return
            }

            2 -> {
                val fragment = owner as GroupHomeFragment
                val publishingPostInfo: PublishingPostInfo = t as PublishingPostInfo
                Logger.i(">>>>GroupHomeFragment publishingPostEvent publish data")
                // Runs dismiss against the fragment's taskDialog through DimenUtils.runWith,
                // before the fragment handles the publishing event.
                DimenUtils.runWith(fragment.taskDialog) { dismiss() }
                fragment.onPublishingPostEvent(publishingPostInfo)
                return
            }

            3 -> {
                val fragment = owner as GroupHomeFragment
                val renderStatus: RenderStatus = t as RenderStatus
                // Only status 0 while the fragment's state is 7 does this work. It records task
                // type 6 once, reloads the post detail with the "groupDetail" tag, signals that
                // rendering finished and refreshes the task state.
                if (renderStatus.status == 0 && fragment.state == 7) {
                    if (!fragment.taskTypes.contains(6)) {
                        fragment.taskTypes.add(6)
                    }
                    fragment.feedViewModel.getPostDetail(
                        renderStatus.postId,
                        "groupDetail"
                    )
                    DimenUtils.onRenderFinished()
                    fragment.refreshTaskState()
                }
                // Runs for every render status, whether or not the block above ran.
                fragment.updateRenderStatus(renderStatus)
                return
            }

            4 -> {
                val fragment = owner as GroupHomeFragment
                val completeData: CompleteData = t as CompleteData
                // The value of completeData.time is stored as a task type, with no duplicates.
                if (!fragment.taskTypes.contains(completeData.time)) {
                    fragment.taskTypes.add(completeData.time)
                }
                // For owners, the bottom frame is hidden once hasOwnerTasks holds. For everyone
                // else, it is hidden once hasPublishedTask holds. Otherwise its visibility is left
                // as it was.
                if (fragment.isOwner) {
                    if (fragment.hasOwnerTasks()) {
                        fragment.setBottomFrameVisible(false)
                    }
                } else if (fragment.hasPublishedTask()) {
                    fragment.setBottomFrameVisible(false)
                }
                return
            }

            5 -> {
                val fragment = owner as GroupHomeFragment
                val introActivityList: IntroActivityList = t as IntroActivityList
                // Each flag is the inverse of its shared pending flag; for example, pendingSync
                // true gives syncVisible false.
                fragment.syncVisible = !GroupStateFlags.pendingSync
                fragment.refreshVisible = !GroupStateFlags.pendingRefresh
                fragment.activityItemBinder
                fragment.feedAdapter.setIntroList(introActivityList)
                return
            }

            6 -> {
                val fragment = owner as GroupHomeFragment
                val resource: Resource<*> = t as Resource<*>
                // Any Resource value makes refresh visible and hands the adapter a freshly
                // constructed IntroActivityList.
                fragment.refreshVisible = true
                fragment.activityItemBinder
                fragment.feedAdapter.setIntroList(IntroActivityList())
                return
            }

            else -> throw NullPointerException()
        }
    }
}
