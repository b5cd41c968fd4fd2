/*
 * Handles publish-state updates for a local article by finding each PostVO in the feed adapter
 * whose article has the same localId, attaching the new article and moving the post's state by the
 * article's status. Each matched element is then redrawn through notifyElementChanged in the
 * fragment's lifecycle scope.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.router.XngArticle
import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 单个投稿消息监听器
 */
class ArticlePublishStateObserver(private val fragment: FeedFragment) : Observer<XngArticle> {
    override fun onChanged(article: XngArticle) {
        val myArticles = fragment.feedAdapter.list
            .filter { it is PostVO && it.article?.localId == article.localId }
        Logger.log(">>>>>>ArticlePublishState,localId=${article.localId},state=${article.state}.size=${myArticles.size}")
        myArticles.forEach {
            it as PostVO
            Logger.log(">>>>>>ArticlePublishState,localId=${it.localId},state=${it.state}")
            // 更新投稿的load和投稿所需要的关键信息
            it.article = article
            when {
                article.isArticleFailed() -> {
                    // 消息状态变成失败时，投稿状态如果为发布中，置为失败
                    if (it.state == 3)
                        it.state = 2
                }
                article.isArticlePublished() -> {
                    // 消息状态变成已发布，投稿状态如果为发布中，重拉数据
                    if (it.state == 3) {
                        // The state change and two-second wait run in a coroutine, so the feed
                        // reloads with refresh true only after the delay, and only while the
                        // fragment's lifecycle scope is active.
                        fragment.lifecycleScope.launch {
                            it.state = 1
                            delay(2000)
                            fragment.triggerLoadFeedList(true)
                        }
                    }
                }
                article.postId == it.localId ->
                    // 产生了postId表示已经得到服务端的响应
                    it.state = 3
            }
            // 刷新界面
            fragment.lifecycleScope.launch {
                fragment.feedAdapter.notifyElementChanged(it)
            }
        }
    }
}
