/*
 * Declares a Retrofit POST endpoint that sends a parameter map and returns the group join state
 * wrapped in HttpResult.
 */
package com.app.base.clipcheck

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

@JvmSuppressWildcards
interface ClipCheckApi {

    //获取群组状态
    @POST("shutterbugs/v1/group/join/state")
    fun getGroupState(@Body params: Map<String, Any>): Flowable<HttpResult<GroupState>>
}
