/*
 * Hands all loaded draft articles to the callback, then, if online, retries each listed article in
 * order.
 */
package com.app.base.article

import com.app.base.router.XngArticle
import timber.log.Timber
import kotlinx.coroutines.delay

internal class ArticlesRetryLoader(
    private val viewModel: PublishArticleViewModel,
    private val articles: List<XngArticle>,
    private val needRetryList: List<XngArticle>,
    private val callback: ((List<XngArticle>) -> Unit)?,
) {
    suspend fun execute() {
        // The callback gets the full list before the network check, so it runs even when offline.
        callback?.invoke(articles)
        Timber.d(">>>>从db读取文章草稿，allSize=${articles.size},retrySize=${needRetryList.size}")
        if (!viewModel.checkNetworkAvailable(false)) return
        for (article in needRetryList) {
            // Each retry waits 300 ms first, so ten articles take at least three seconds.
            delay(300)
            viewModel.tryAgain(article, false)
        }
    }
}
