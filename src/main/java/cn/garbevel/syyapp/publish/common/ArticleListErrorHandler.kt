/*
 * Swallows any error and reports a default ArticleListWrapper with false to onResult, so the
 * caller still gets a result.
 */
package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.data.ArticleListWrapper
import io.reactivex.functions.Consumer

internal class ArticleListErrorHandler<T: Throwable>(private val onResult: (ArticleListWrapper, Boolean) -> Unit): Consumer<T> {
    override fun accept(t: T) {
        onResult.invoke(ArticleListWrapper(), false)
    }
}
