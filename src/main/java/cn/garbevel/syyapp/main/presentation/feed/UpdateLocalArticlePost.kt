/*
 * After a 100 ms suspension, passes the post to updateLocalPost on the post-publish view model,
 * then to the feed adapter's updatePendingPostState.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.router.XngArticle
import kotlinx.coroutines.delay

/**
 * 更新本地文帖子操作
 */
internal suspend fun updateLocalArticlePost(fragment: FeedFragment,post:PostVO, article: XngArticle) {
    delay(100)
    FeedFragment.getPostPublishViewModel(fragment).updateLocalPost(post)
    FeedFragment.feedAdapterOf(fragment).updatePendingPostState(post)
}
