/*
 * Error handler for an Rx publish call: it logs the failing article's localId and the error
 * message, then tells the view model that publishing failed.
 */
package com.app.base.article

import app.log.Logger
import com.app.base.router.XngArticle
import io.reactivex.functions.Consumer

internal class PublishArticleFailedConsumer(
    private val article: XngArticle,
    private val model: PublishArticleViewModel
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Logger.debug(">>>>publishOrUpdateArticle FAILED,localid=${article.localId},error=${it.message}")
        model.publishArticleFailed()
    }
}
