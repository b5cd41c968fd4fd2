/*
 * Retrofit endpoints that POST an article body map to add or update an article, each emitting an
 * HttpResult that wraps an XngArticle.
 */
package com.app.base.article

import com.app.base.data.api.HttpResult
import com.app.base.router.XngArticle
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Makes Retrofit see Map<String, Object> instead of a wildcard type.
 */
@JvmSuppressWildcards
interface ArticleApi {
    @POST("/group/v1/article/add")
    fun publishArticle(@Body params: Map<String, Any>): Flowable<HttpResult<XngArticle>>

    @POST("/group/v1/article/update")
    fun updateArticle(@Body params: Map<String, Any>): Flowable<HttpResult<XngArticle>>
}
