/*
 * Declares the Retrofit POST endpoints for the publish config, posting an idea, the global idea
 * list and the count of activities for an original; each returns a Flowable of HttpResult that
 * ActivityRepository unwraps.
 */
package cn.garbevel.syyapp.main.presentation.activity.data

import cn.garbevel.syyapp.admin.data.ActivityConfigResponse
import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivityApi {

    @POST("group/v1/activity/config")
    fun getPublishActivityConfig(@Body params: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<ActivityConfigResponse>>

    @POST("group/v1/activity/add")
    fun postIdea(@Body request: PostIdeaRequest): Flowable<HttpResult<Unit>>

    @POST("group/v1/original/listGlobal")
    fun getIdeaList(@Body request: IdeaRequest): Flowable<HttpResult<IdeaList>>

    @POST("group/v1/activity/countByOriginal")
    fun getPostIdeaCount(@Body params: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<IdeaCount>>

}
