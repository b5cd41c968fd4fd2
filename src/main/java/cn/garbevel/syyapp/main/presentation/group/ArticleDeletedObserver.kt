/*
 * Removes a deleted, still unpublished draft from the feed. It takes every PostVO whose article
 * has the same localId and is not in state 1 out of the adapter's displayed list and its posts
 * collection.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.utils.common.removeMatching
import com.app.base.router.XngArticle
import app.log.Logger

internal class ArticleDeletedObserver<T>(private val fragment: GroupBaseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // 草稿删除成功的通知（还未发布成功）
        val article = t as XngArticle
        Logger.log(">>>>>>ArticleDeleted,localId=${article.localId},state=${article.state}")
        // Nothing is removed for an article that is already published.
        if (!article.isArticlePublished()) {
            fragment.feedAdapter.getList()
                .filter { if (it is PostVO) it.article?.localId == article.localId else false }
                .forEach { post ->
                    if (post is PostVO && post.state != 1 && !article.isArticlePublished()) {
                        fragment.feedAdapter.remove(post)
                        // Also drops every entry in posts with the same localId that is not in state 1.
                        fragment.feedAdapter.posts.removeMatching { it.state != 1 && it.article != null && it.article!!.localId == article.localId }
                    }
                }
        }
    }
}
