/*
 * Declares the POST endpoints that the app-level repository calls through Retrofit. Each endpoint
 * returns a Flowable of HttpResult wrapping its payload model, and callers unwrap it with the
 * network library's result operators.
 */
package com.app.base.data.app

import com.app.base.data.api.HttpResult
import com.app.base.data.models.AdminState
import com.app.base.data.models.CheckAudit
import com.app.base.data.models.Device
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.Token
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard types for Map<String, Any> parameters, so Retrofit sees
 * plain Map<String, Object> request bodies.
 */
@JvmSuppressWildcards
interface AppApi {
    @POST("group/v1/config/app/audit/check")
    fun checkAudit(@Body params: Map<String, Any>): Flowable<HttpResult<CheckAudit>>

    @POST("group/v1/user/refreshInfo")
    fun refreshToken(@Body params: Map<String, Any>): Flowable<HttpResult<Token>>

    @POST("group/v1/group/join/countOfMe")
    fun refreshApplyCount(@Body params: Map<String, Any>): Flowable<HttpResult<GroupApplyCount>>

    /**
     * Logout and push registration send a Device body and carry no payload, so callers only check
     * the result status.
     */
    @POST("group/v1/user/auth/logout")
    fun logout(@Body device: Device): Flowable<HttpResult<Unit>>

    @POST("admin/check_by_mid")
    fun checkAdmin(@Body params: Map<String, Any>): Flowable<HttpResult<AdminState>>

    @POST("group/v1/msg/notification/device/add")
    fun uploadPushDevice(@Body device: Device): Flowable<HttpResult<Unit>>

}
