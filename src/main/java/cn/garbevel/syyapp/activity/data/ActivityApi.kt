/*
 * Declares the Retrofit POST endpoints for activity details, tag details, the timeline activity
 * list and activity cancellation, each wrapped in an RxJava Flowable of HttpResult.
 */
package cn.garbevel.syyapp.activity.data

import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Stops Kotlin from writing wildcard generics such as Map<String, ? extends Object> into the Java
 * signatures that Retrofit reads.
 */
@JvmSuppressWildcards
interface ActivityApi {
    /**
     * 获取活动详情
     */
    @POST("activity/profile/get")
    fun getActivityDetail(@Body params: Map<String, Any>): Flowable<HttpResult<ActivityData>>

    /**
     * 获取话题详情
     */
    @POST("tag/profile/get")
    fun getTagDetail(@Body params: Map<String, Any>): Flowable<HttpResult<TagData>>

    /**
     * 获取时间轴上的活动列表
     */
    @POST("group/activity/profile/base/list/get_by_timeline")
    fun getActivitysList(@Body request: ActivityRequest): Flowable<HttpResult<ActivityList>>

    /**
     * 取消活动
     */
    @POST("activity/cancel_by_id")
    fun cancleActivity(@Body params: Map<String,Any>): Flowable<HttpResult<Unit>>
}
