package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.common.PostVO

import com.app.base.router.XngArticle
import app.log.Logger

/**
 * 单个草稿删除消息监听器
 */
class ArticleDeletedObserver(private val fragment: FeedFragment) : Observer<XngArticle> {
    override fun onChanged(article: XngArticle) {
        Logger.log(">>>>>>ArticleDeleted,localId=${article.localId},state=${article.state}")
        // Published articles are never removed from the feed.
        if (article.isArticlePublished()) return
        // 在fragment中找到这些文章，并删除
        fragment.feedAdapter
            .list
            .filter { p ->
                (p is PostVO) && p.article?.localId == article.localId
            }
            .forEach { p ->
                if (p is PostVO && p.state != 1 && !article.isArticlePublished()) {
                    // Entries in state 1 are kept; for the others, matching elements with the same
                    // local id that are not in state 1 are also stripped from items().
                    fragment.feedAdapter.remove(p)
                    fragment.feedAdapter
                        .removeIf {
                            it is PostVO && it.state != 1 && it.article != null && it.article!!.localId == article.localId
                        }

                }
            }
    }}
