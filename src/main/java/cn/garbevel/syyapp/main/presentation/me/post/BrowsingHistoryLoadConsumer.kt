/*
 * Applies one page of a browsing-history response to the fragment. A non-empty page swaps the
 * empty view for the list, fills remark names, passes the items to DimenUtils.processListResult,
 * preloads videos and schedules an exposure report. The empty-state view is chosen next: only a
 * non-refresh call with an empty page shows it with its fixed message, hides the list and calls
 * refreshCompleted. Every other case hides it. hasNext then drives checkShowNoMore and
 * loadMoreCompleted.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.widget.view.FeedEmptyView
import io.reactivex.functions.Consumer

internal class BrowsingHistoryLoadConsumer<T>(
    val fragment: BrowsingHistoryFragment,
    private val isRefresh: Boolean
) : Consumer<T> {
    override fun accept(t: T) {
        val response = t as FeedHasMoreResponse
        val feedList = response.feedList
        // A null or empty page never reaches fillRemarkNames, processListResult, preloadVideos or
        // the exposure report.
        if (!feedList.isNullOrEmpty()) {
            fragment.requireView().findViewById<FeedEmptyView>(R.id.emptyViewNoFriend).gone()
            fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.meRvList).visible()
            val feedList = response.feedList
            fillRemarkNames(feedList)
            DimenUtils.processListResult(
                fragment,
                feedList
            ) {
                response.hasNext
            }
            fragment.preloadVideos(response.feedList)

            // Runs 200 ms later. HistoryListRefreshRunnable finds the list again then and skips it
            // if the view is gone.
            fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.meRvList)
                ?.postDelayed(HistoryListRefreshRunnable(this), 200)
        }

        // Example: isRefresh false with an empty page shows the empty view and hides the list.
        // isRefresh true with an empty page only hides the empty view and leaves the list
        // visibility unchanged.
        if (isRefresh == false) {
            val isDataEmpty = response.feedList.isNullOrEmpty()
            if (isDataEmpty) {
                fragment.requireView().findViewById<FeedEmptyView>(R.id.emptyViewNoFriend).visible()
                fragment.requireView().findViewById<FeedEmptyView>(R.id.emptyViewNoFriend)
                    .setContent("暂无浏览记录")
                fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.meRvList).gone()
                // Within this consumer, refreshCompleted is called only on this empty, non-refresh
                // path.
                fragment.refreshCompleted()
            } else {
                fragment.requireView().findViewById<FeedEmptyView>(R.id.emptyViewNoFriend).gone()
            }
        } else {
            fragment.requireView().findViewById<FeedEmptyView>(R.id.emptyViewNoFriend).gone()
        }
        // Runs for every response, empty ones included, so the no-more state and load-more
        // completion always follow hasNext.
        fragment.checkShowNoMore(
            fragment.requireView().findViewById(R.id.meRvList),
            fragment.loadMoreController
        ) { response.hasNext }
        fragment.loadMoreCompleted(response.hasNext)
    }
}
