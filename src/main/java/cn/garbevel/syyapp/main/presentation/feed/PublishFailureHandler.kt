/*
 * Passes a failed publishOrUpdateArticle call back to the view model, logging the error and
 * failing the publishing article through uploadArticleFailed.
 */
package cn.garbevel.syyapp.main.presentation.feed

import timber.log.Timber
import com.app.base.router.XngArticle
import io.reactivex.functions.Consumer

class PublishFailureHandler(
    private val article: XngArticle, private val model: ArticleViewModel
) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.d(">>>>publishOrUpdateArticle FAILED,localid=${article.localId},error=${t.message}")
        model.uploadArticleFailed()
    }
}
