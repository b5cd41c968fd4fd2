/*
 * Retrofit interface whose single call POSTs the request body and returns the wrapped result as an
 * RxJava Flowable.
 */
package cn.garbevel.syyapp.im.data

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface IMApi {

    @POST("group/v1/post/friendImagePost")
    fun loadPostListOfFriend(@Body request: IMCardFeedPostRequest): Flowable<HttpResult<ResourcesListData>>
}
