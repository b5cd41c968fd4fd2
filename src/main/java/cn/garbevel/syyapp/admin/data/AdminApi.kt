/*
 * Declares Retrofit POST endpoints for the idea list, idea posting, the idea post count, activity
 * publishing and the activity configuration. Each method sends its argument as the JSON request
 * body. Each emits the server's HttpResult envelope through an RxJava Flowable, which
 * AdminRepository then unwraps.
 */
package cn.garbevel.syyapp.admin.data

import cn.garbevel.syyapp.main.presentation.activity.data.IdeaList
import cn.garbevel.syyapp.main.presentation.activity.data.IdeaRequest
import cn.garbevel.syyapp.main.presentation.activity.data.PostIdeaRequest

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface AdminApi {

    /**
     * AdminRepository uses this endpoint for both getIdeaList and postIdeaList, paging by the
     * request's lastId.
     */
    @POST("group/v1/original/listGlobal")
    fun getIdeaList(@Body request: IdeaRequest): Flowable<HttpResult<IdeaList>>

    /**
     * The envelope carries no payload, so the repository only checks the result and completes.
     */
    @POST("group/v1/activity/add")
    fun postIdea(@Body request: PostIdeaRequest): Flowable<HttpResult<Unit>>

    /** 获取用户发布创意次数 */
    @POST("group/v1/activity/countByOriginal")
    fun getPostIdeaCount(@Body body: Map<String, Any?>): Flowable<HttpResult<IdeaCount>>

    /** 发布活动 */
    @POST("group/v2/activity/add")
    fun publishNewActivity(@Body params: ActivityPostParams): Flowable<HttpResult<NewActivityResponse>>

    /** 活动配置 */
    @POST("group/v1/activity/config")
    fun getPublishActivityConfig(@Body body: Map<String, Any?>): Flowable<HttpResult<ActivityConfigResponse>>
}
