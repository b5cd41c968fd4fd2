/*
 * Applies a publish-progress update to every feed PostVO that shares the article's localId. Each
 * one gets the new article, and its state may move between 2 and 3. Coroutines on the fragment's
 * lifecycle scope then publish or refresh the post.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.router.XngArticle
import app.log.Logger
import kotlinx.coroutines.launch

/**
 * 帖子发送进度监听
 */
internal class ArticlePublishStateObserver<T>(private val fragment: GroupBaseFragment) :
    Observer<T> {
    override fun onChanged(t: T) {
        val article = t as XngArticle
        val vos = fragment.feedAdapter.getList()
            .filter { if (it is PostVO) it.article?.localId == article.localId else false }
        Logger.log(">>>>>>ArticlePublishState,localId=${article.localId},state=${article.state}.size=${vos.size}")
        vos.forEach {
            val postVo = it as PostVO
            Logger.log(">>>>>>ArticlePublishState,localId=${postVo.localId},state=${postVo.state}")
            postVo.article = article
            // On failure, a post in state 3 drops to state 2, and any other state is kept.
            if (article.isArticleFailed()) {
                if (postVo.state == 3) {
                    postVo.state = 2
                }
            } else {
                if (article.isArticlePublished()) {
                    // Only a post still in state 3 is handed to publishSavedArticle once the
                    // article is published.
                    if (postVo.state == 3) {
                        fragment.lifecycleScope.launch {
                            fragment.publishSavedArticle(postVo, article)
                        }
                    }
                } else {
                    // While the publish is still in progress, state 3 is set only when the
                    // article's postId equals the post's localId.
                    if (article.postId == postVo.localId) {
                        postVo.state = 3
                    }
                }
            }
            // refreshSavedArticle is launched for every matched post in every branch, as a
            // coroutine separate from publishSavedArticle.
            fragment.lifecycleScope.launch {
                fragment.refreshSavedArticle(postVo, article)
            }
        }
    }
}
