/*
 * Handles a cover-check result: an empty path marks the article's cover as failed; otherwise the
 * path becomes the cover URL and media upload for the tag starts.
 */
package com.app.base.article

import com.app.base.data.models.TextTag
import com.app.base.router.XngArticle

internal class CheckCoverCallback(
    private val tag: TextTag,
    private val model: PublishArticleViewModel,
    private val article: XngArticle,
) : (String) -> Unit {
    override fun invoke(imgPath: String) {
        if (imgPath.isEmpty()) {
            model.coverFailed(article)
        } else {
            if (imgPath.isNotEmpty()) {
                article.cover!!.url = imgPath
                model.uploadMedia(tag)
            }
        }
    }
}
