/*
 * Retrofit endpoints for file uploads: a JSON POST that asks for a file's upload info, and a
 * multipart POST of form parts. Both emit a FileResponse wrapped in HttpResult.
 */
package com.app.base.upload.img.data

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

interface FileUploadApi {

    @POST("group/v1/resource/getImgUpInfo")
    fun checkFileIsExist(@Body params: Map<String, @JvmSuppressWildcards String>): Flowable<HttpResult<FileResponse>>

    @Multipart
    @POST
    fun uploadFile(@Url url: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Flowable<HttpResult<FileResponse>>
}
