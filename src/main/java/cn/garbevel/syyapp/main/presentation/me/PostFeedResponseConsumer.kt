/*
 * Applies one page of a feed response to the post page. When refresh is false, the page is empty
 * and the fragment came from IM, the list is swapped for a placeholder and the method returns
 * early. Otherwise the list is shown and filled, videos are preloaded and exposure reporting is
 * scheduled. Both paths end by closing load-more with the response's hasNext.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.models.EmptyViewData
import com.app.base.event.PostEventBus
import com.app.base.widget.view.FeedEmptyView
import io.reactivex.functions.Consumer

internal class PostFeedResponseConsumer<T>(internal val postFragment: PostFragment, private val refresh: Boolean) : Consumer<Any> {
    override fun accept(o: Any?) {
        val response = o as FeedHasMoreResponse
        // Applies only when refresh is false, feedList is null or empty, and getIsFromIMOf() is
        // exactly true; a null value takes the normal path.
        if (!refresh && (response.feedList.isNullOrEmpty()) && postFragment.getIsFromIMOf() == true) {
            ViewUtils.visible(postFragment.`_$_findCachedViewById`(R.id.emptyViewNoFriend) as FeedEmptyView)
            (postFragment.`_$_findCachedViewById`(R.id.emptyViewNoFriend) as FeedEmptyView).setContent("他（她）很神秘，什么都没有留下…")
            ViewUtils.gone(postFragment.`_$_findCachedViewById`(R.id.meRvList) as StatisticsFeedRecycleView)
            postFragment.refreshCompleted()
            // The early path also posts true on the userGroupAggPosts channel before closing
            // load-more.
            PostEventBus.postBoolean(true, "userGroupAggPosts")
            postFragment.loadMoreCompleted(response.hasNext)
            return
        }
        // The normal path hides any placeholder shown by an earlier empty response, so the list
        // becomes visible again.
        ViewUtils.gone(postFragment.`_$_findCachedViewById`(R.id.emptyViewNoFriend) as FeedEmptyView)
        ViewUtils.visible(postFragment.`_$_findCachedViewById`(R.id.meRvList) as StatisticsFeedRecycleView)
        fillRemarkNames(response.feedList)
        DimenUtils.processListResult(postFragment, response.feedList, { response.hasNext })
        postFragment.preloadVideos(response.feedList)
        (postFragment.`_$_findCachedViewById`(R.id.meRvList) as StatisticsFeedRecycleView?)?.postDelayed(PostFeedRefreshRunnable(this), 200L)
        // A non-refresh empty page gets a 60 dp spacer row through the adapter. Nothing is added
        // if the adapter is null.
        if (!refresh && response.feedList.isNullOrEmpty()) {
            postFragment.getMeAdapter()?.addEmptyView(EmptyViewData(height = DimenUtils.dp2px(60)))
        }
        postFragment.checkShowNoMore(postFragment.`_$_findCachedViewById`(R.id.meRvList) as StatisticsFeedRecycleView?, postFragment.loadMoreController, { response.hasNext })
        postFragment.loadMoreCompleted(response.hasNext)
    }
}
