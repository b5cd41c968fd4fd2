/*
 * Matches any article whose localId equals the target article's localId.
 */
package com.app.base.article

import com.app.base.router.XngArticle

internal class AddPublishArticleFilter(private val target:XngArticle):(XngArticle)->Boolean{
    override fun invoke(article: XngArticle): Boolean {
        return article.localId==target.localId
    }
}
