/*
 * Looks up a stored article by local ID and passes the first match, or null, to a callback.
 */
package com.app.base.article

import androidx.lifecycle.viewModelScope
import com.app.base.router.XngArticle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FindArticleByLocalIdAction(
    private val viewModel: PublishArticleViewModel,
    private val localId: String,
    private val onResult: (XngArticle?) -> Unit,
) {
    fun execute() {
        // The query runs on the calling thread; only the callback is posted to Main.
        val article = viewModel.db.articleDAO().findArticleByLocalId(localId).firstOrNull()
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onResult(article)
        }
    }
}
