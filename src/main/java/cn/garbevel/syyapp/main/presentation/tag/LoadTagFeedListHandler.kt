/*
 * Applies one page of tag feed results to the fragment. It stores the post count and tag info,
 * then swaps the stored page cursor for nextCursor. A non-empty page is shown in the list: on a
 * refresh, posts with state 1 are dropped first; then each post's first video is preloaded and a
 * FeedRefreshRunnable is scheduled 200 ms later. An empty page shows the empty view only when the
 * adapter holds no items.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.getFeedAdapterOf
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.setPostCount
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.getPageCursor
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.setPageCursor
import cn.garbevel.syyapp.main.presentation.tag.TagsContentFragment.Companion.updateTagInfo
import cn.garbevel.library.net_lib.utils.etag.handleEmptyData
import cn.garbevel.library.net_lib.utils.etag.handleListData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.withList
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.LabelBean
import com.app.base.player.cache.VideoPreloadManager
import com.app.base.widget.view.FeedEmptyView

class LoadTagFeedListHandler(
    internal val fragment: TagsContentFragment
) : (FeedHasMoreResponse, Int, LabelBean?, String) -> Unit {

    override fun invoke(
        response: FeedHasMoreResponse,
        num: Int,
        tag: LabelBean?,
        nextCursor: String
    ) {
        setPostCount(fragment, num)
        updateTagInfo(fragment, num, tag)
        // This must be read before the cursor is replaced. For example, a stored "" marks a first
        // load or refresh; once a non-empty nextCursor is stored, the next call counts as a
        // load-more.
        val isRefresh = getPageCursor(fragment).isEmpty()
        setPageCursor(fragment, nextCursor)
        val ids = response.feedList
        if (ids.isNotEmpty()) {
            val stickyFeeds = fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList)
            stickyFeeds.visible()
            fragment.requireView().findViewById<FeedEmptyView>(R.id.tagFeedEmptyView).gone()
            //刷新时移除state为1的帖子，上拉加载不需要处理
            if (isRefresh) {
                // Matching posts are collected first and removed in a second pass, so the
                // adapter's list is not changed while it is being iterated.
                val stickyFeedList = arrayListOf<PostVO>()
                getFeedAdapterOf(fragment).items.withList {
                    forEach {
                        // Every adapter item is cast to PostVO, so the adapter must hold only
                        // PostVO items when a refresh arrives.
                        if ((it as PostVO).state == 1) {
                            stickyFeedList.add(it)
                        }
                    }
                }
                stickyFeedList.withList {
                    forEach {
                        getFeedAdapterOf(fragment).remove(it)
                    }
                }
            }
            fillRemarkNames(ids)
            // hasNext is passed as a lambda, so it is read from the response whenever the list
            // helper asks for it.
            fragment.handleListData(ids, { response.hasNext })
            fragment.checkShowNoMore(fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList), fragment.loadMoreController) { response.hasNext }

            // 预加载每个帖子的首个视频
            if (ids.isNotEmpty()) {
                for (item in ids) {
                    if (item is PostVO) {
                        // Only the first resource is checked: it must have type 0 and a non-empty
                        // videoURL to be preloaded.
                        if (item.resources.isNotEmpty() && item.resources[0].type == 0
                            && item.resources[0].videoURL.isNotEmpty()
                        ) {
                            // A shared VideoPreloadManager is created on first need. The second
                            // null check under the class lock keeps two threads from each
                            // installing one.
                            if (VideoPreloadManager.getInstance() == null) {
                                synchronized(VideoPreloadManager::class.java) {
                                    if (VideoPreloadManager.getInstance() == null) {
                                        VideoPreloadManager.setInstance(VideoPreloadManager())
                                    }
                                }
                            }
                            VideoPreloadManager.getInstance()?.preload(item.resources[0].videoURL)
                        }
                    }
                }
            }

            fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList)?.postDelayed(FeedRefreshRunnable(this), 200)

        } else {
            fragment.handleEmptyData()
            // On a load-more that returns nothing, existing posts stay visible. The empty view
            // replaces the list only when the adapter has no data.
            if (getFeedAdapterOf(fragment).dataSize <= 0) {
                // 此时显示空白视图
                fragment.requireView().findViewById<FeedEmptyView>(R.id.tagFeedEmptyView).visible()
                fragment.requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList).gone()
            }
        }
    }
}
