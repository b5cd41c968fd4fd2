/*
 * Builds the request that saves an article. Each content item becomes a media or a text item, a
 * cover image item is put first, and the list goes to the update endpoint when the article has an
 * id, or to publish when it has none.
 */
package com.app.base.article

import cn.garbevel.library.net.rxjava.optionalExtractor
import com.app.base.router.ArticleItemMedia
import com.app.base.router.XngArticle
import com.app.base.router.toMediaItem
import com.app.base.router.toTextItem
import dagger.hilt.android.scopes.ActivityScoped
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable
import javax.inject.Inject

@ActivityScoped
class PublishArticleRepository @Inject constructor(
    private val articleApi: ArticleApi
) {
    fun publishOrUpdateArticle(article: XngArticle): Flowable<Optional<XngArticle>> {
        val params = mutableMapOf<String, Any>()
        val articles = mutableListOf<Any>()
        val articleItems = article.content
        run {
            articleItems.forEach { item ->
                val obj: Any = if (item.isMedia()) item.toMediaItem() else item.toTextItem()
                articles.add(obj)
            }
        }

        // 设置封面
        if (article.cover == null || article.cover!!.id.isEmpty()) {
            val coverItem = articleItems.find { it.isMedia() }
            if (coverItem != null) {
                // 先用第一张图做封面
                articles.add(0, ArticleItemMedia("image", coverItem.id))
            }
        } else {
            // 用户选好的封面图
            articles.add(0, ArticleItemMedia("image", article.cover!!.id))
        }
        // The same fixed value is sent with every request.
        params["Qs"] =
            "imageMogr2/gravity/center/rotate/$/thumbnail/!360x360r/interlace/1/format/jpg"
        params["Article"] = articles
        // An empty id means a new article. A non-empty id is sent as Id and goes to update.
        return if (article.id.isNotEmpty()) {
            params["Id"] = article.id
            articleApi.updateArticle(params).optionalExtractor()
        } else {
            articleApi.publishArticle(params).optionalExtractor()
        }
    }
}
