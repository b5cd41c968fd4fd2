/*
 * RxJava success callback for one page of the recommend feed. It hides the no-friend empty view
 * and shows the list. It fills remark names into the feed list before DimenUtils.processListData
 * takes it, then preloads the videos and posts a list refresh. On a non-refresh load that brings
 * back no feed, it adds an empty hint. It ends by checking the no-more state and completing
 * load-more.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import android.view.ViewGroup

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView

import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.models.EmptyViewData
import com.app.base.widget.view.FeedEmptyView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.processListData

import io.reactivex.functions.Consumer

internal class LoadDataSuccessConsumer<T>(val fragment: RecommendFragment, private val isRefresh: Boolean) : Consumer<FeedHasMoreResponse> {
    override fun accept(feedResponse: FeedHasMoreResponse) {
        // The fragment's view must exist when accept runs, because the !! throws if it is null.
        val emptyViewNoFriend: FeedEmptyView = fragment.view!!.findViewById(R.id.emptyViewNoFriend)
        ViewUtils.hide(emptyViewNoFriend)
        val meRvList: StatisticsFeedRecycleView = fragment.view!!.findViewById(R.id.meRvList)
        ViewUtils.show(meRvList)
        val feedList = feedResponse.feedList
        fillRemarkNames(feedList)
        DimenUtils.processListData(fragment, feedList, RecommendListHasMore(feedResponse))
        fragment.preloadVideos(feedResponse.feedList)
        // This lookup is null-safe, so the 200 ms delayed RecommendListRefreshRunnable is only
        // posted while the list view is still attached.
        val viewGroup: ViewGroup? = fragment.view?.findViewById(R.id.meRvList)
        if (viewGroup != null) {
            viewGroup.postDelayed(RecommendListRefreshRunnable(this), 200L)
        }
        // Show the empty hint when no feed came back
        if (!isRefresh && feedResponse.feedList.isNullOrEmpty()) {
            // With no adapter the empty hint is skipped, but the no-more check and
            // loadMoreCompleted below still run.
            val adapter = fragment.meAdapter
            if (adapter != null) {
                adapter.addEmptyView(EmptyViewData("暂无推荐，期待您更优秀的帖子", DimenUtils.dpToPx(60)))
            }
        }
        fragment.checkShowNoMore(fragment.view?.findViewById<StatisticsFeedRecycleView>(R.id.meRvList), fragment.loadMoreController, RecommendNoMoreHasNext(feedResponse))
        // This runs last, after the no-more check, and receives the response's hasNext flag.
        fragment.loadMoreCompleted(feedResponse.hasNext)
    }
}
