/*
 * Handles one page of feed results. It hides the group row's empty state when posts arrived, fills
 * remark names, submits and processes the list, and ends paging when a page is short.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.fillRemarkNames
import com.app.base.data.api.FeedHasMoreResponse
import io.reactivex.functions.Consumer

class FeedResponseConsumer(private val feedFragment: FeedFragment) : Consumer<Any> {

    override fun accept(response: Any?) {
        val feedHasMoreResponse = response as FeedHasMoreResponse

        if (feedHasMoreResponse.feedList.isNotEmpty()) {
            feedFragment.groupItemBinder.showEmpty = false
            feedFragment.refreshGroupItem()
        }
        fillRemarkNames(feedHasMoreResponse.feedList)
        feedFragment.submitFeedList(
            feedHasMoreResponse.feedList,
            FeedPageShownLogger(feedHasMoreResponse)
        )
        feedFragment.handleFeedList(feedHasMoreResponse.feedList)
        // Fewer than 20 items means no further page: 12 items stops load-more, while exactly 20
        // leaves it open.
        if (feedHasMoreResponse.feedList.size < 20) {
            feedFragment.loadMoreCompleted(false)
        }
        feedFragment.onFeedListChanged()
    }
}
