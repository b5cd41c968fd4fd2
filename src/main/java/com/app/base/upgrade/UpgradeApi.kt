/*
 * Retrofit endpoint that POSTs a string map to the version-check path and returns an RxJava stream
 * of wrapped UpgradeResponse.
 */
package com.app.base.upgrade

import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

internal interface UpgradeApi {

    @POST("group/v1/config/app/version/check")
    fun checkVersion(@Body params: Map<String, String>): Flowable<HttpResult<UpgradeResponse>>
}
