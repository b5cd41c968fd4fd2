/*
 * Posts article events onto keyed LiveData channels of the shared bus; publish-state posts and the
 * observed publish stream share one key.
 */
package com.app.base.event

import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus
import com.app.base.router.XngArticle

object ArticleEventBus : LiveBus() {

    /** The bus itself, under the name callers reach it by. */
    @JvmStatic
    val instance: ArticleEventBus get() = this

    val articlePublishEvent: LiveData<XngArticle>
        get() = observe("article_publish_state")

    /**
     * 本地草稿删除通知
     */
    fun postLocalArticleDeleted(value: XngArticle) {
        getEvent<XngArticle>("local_article_deleted").postValue(value)
    }

    fun postArticlePublishState(value: XngArticle) {
        // Same key as articlePublishEvent, so this reaches its observers.
        getEvent<XngArticle>("article_publish_state").postValue(value)
    }
}
