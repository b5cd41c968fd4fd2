/*
 * After a 100 ms suspension, logs and submits the post for article publishing through the
 * fragment's post-publish view model.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.router.XngArticle
import app.log.Logger
import kotlinx.coroutines.delay

/**
 * 延迟后提交文章帖发布
 */
internal suspend fun publishArticlePost(fragment: FeedFragment,post:PostVO, article: XngArticle) {
    delay(100)
    Logger.log(">>>>文章保存成功，去发文章贴")
    // 文章保存成功，去发文章贴
    FeedFragment.getPostPublishViewModel(fragment).submitArticlePostPublish(post)
}
