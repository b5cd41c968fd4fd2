/*
 * Applies one page of a blocked-post feed response to the fragment. It hides the empty view, shows
 * the list, fills remark names, hands the items to DimenUtils.processListResult, preloads videos
 * and schedules an exposure report. When isRefresh is false, an empty-data item is added to or
 * removed from the adapter depending on whether the page is empty. Last, hasNext goes to
 * setLoadMoreAllowed, then checkShowNoMore, then loadMoreCompleted, in that order.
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

internal class BlockedPostLoadConsumer<T>(val fragment: BlockedPostFragment, private val isRefresh: Boolean) :
    Consumer<T> {
    override fun accept(t: T) {
        val response = t as FeedHasMoreResponse
        // The empty view is hidden for every response, even an empty page.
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

        // The report runs 200 ms after accept returns. ListRefreshRunnable looks the list up again
        // then, so a destroyed view is skipped.
        fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.meRvList)
            ?.postDelayed(ListRefreshRunnable(this), 200)

        // With isRefresh false, a null or empty feedList adds the empty-data item and any other
        // page removes it. With isRefresh true the adapter is not touched here.
        if (isRefresh == false) {
            val isDataEmpty = response.feedList.isNullOrEmpty()
            if (isDataEmpty) {
                fragment.meAdapter.add(BlockedPostFragment.getEmptyViewData(fragment))
            } else {
                fragment.meAdapter.remove(BlockedPostFragment.getEmptyViewData(fragment))
            }
        }
        BlockedPostFragment.setLoadMoreAllowed(fragment, response.hasNext)
        fragment.checkShowNoMore(
            fragment.requireView().findViewById(R.id.meRvList),
            fragment.loadMoreController
        ) { response.hasNext }

        fragment.loadMoreCompleted(response.hasNext)
    }
}
