/*
 * Applies a loaded friend-application list to IMFriendApplicationListFragment. It switches between
 * the empty placeholder and the RecyclerView. For a non-empty list it decorates the items,
 * replaces the adapter contents, checks the no-more footer, records and persists the newest update
 * time, and marks related messages read. Errors are ignored, and any exception raised while
 * touching the fragment's views is logged rather than thrown.
 */
package cn.garbevel.syyapp.im.presentation.application

import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.widget.view.FeedEmptyView
import app.log.Logger
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendApplicationInfo

class ApplicationListLoadCallback(private val fragment: IMFriendApplicationListFragment) : OnBase<List<FriendApplicationInfo>> {
    /**
     * Load failures leave the current views unchanged.
     */
    override fun onError(code: Int, error: String) {
    }

    override fun onSuccess(data: List<FriendApplicationInfo>) {
        try {
            fragment.view?.findViewById<FeedEmptyView>(R.id.emptyApplicationList)?.setContent("还没有添加新朋友")
            fragment.view?.findViewById<FeedEmptyView>(R.id.emptyApplicationList)?.let {
                ViewUtils.visibleOrGone(it, data.isEmpty())
            }
            fragment.view?.findViewById<RecyclerView>(R.id.rvApplicationList)?.let {
                ViewUtils.visibleOrGone(it, data.isNotEmpty())
            }
            if (data.isNotEmpty()) {
                val applicationListAdapter = fragment.applicationListAdapter
                val applications = data.toMutableList()
                fragment.decorateApplications(applications)
                applicationListAdapter.replaceAll(applications)
                fragment.checkShowNoMore(
                    fragment.view?.findViewById<RecyclerView>(R.id.rvApplicationList),
                    fragment.loadMoreController,
                    { true }
                )
                // Indexing data[0] holds only because this branch runs for non-empty lists.
                fragment.lastVisibleTime = data[0].updateTime
                // 标记申请列表最后已查看时间
                FriendApplicationRepository.getInstance()
                    .markApplyViewTime(fragment.lastVisibleTime)

                // A fresh copy of data is passed, separate from the list given to
                // decorateApplications and the adapter.
                fragment.markUnreadMessages(data.toMutableList())
            }
        } catch (e: Exception) {
            Logger.log("error: $e")
        }
    }
}
