/*
 * Declares the publishing HTTP endpoints as a Retrofit service; Retrofit builds the
 * implementation, serialises each @Body object or map into the request body and returns RxJava
 * streams. Single calls emit one result or an error, and Flowable calls emit the response as a
 * stream. Paths without a scheme resolve against the Retrofit instance's base URL.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.PostFeedData
import com.app.base.data.api.SimpleResponse
import com.app.base.router.XngArticle

import io.reactivex.Flowable
import io.reactivex.Single

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Without this, Kotlin exposes Map<String, Any> to Java as Map<String, ? extends Object>, and
 * Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface PublishApi {
    @POST("group/v1/group/listUserSubGroupsBySuperID")
    fun listUserSubGroupsBySuperID(@Body params: LtgSuperGroupRequest): Flowable<HttpResult<LptGroupData>>

    @POST("group/v1/group/lpt_groups")
    fun ltpGroups(@Body params: LtgGroupRequest): Flowable<HttpResult<LptGroupData>>


    @POST("group/v1/group/get")
    fun getGroupInfo(@Body params: Map<String, Any>): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/post/is_album_published")
    fun checkAlbumPublished(@Body params: AlbumPublishedRequest): Single<HttpResult<ShouldBlock>>


    @POST("group/v1/album/mine")
    fun requestAlbumList(@Body params: AlbumListRequest): Single<HttpResult<AlbumWrapper>>


    @POST("group/v1/label/exist_by_uid")
    fun labelExistInGroupByUser(@Body params: Map<String, Any>): Flowable<HttpResult<LabelInGroup>>


    @POST("group/v1/post/preflight")
    fun preflight(@Body params: Map<String, Any>): Single<HttpResult<SimpleResponse>>

    /**
     * The absolute URL bypasses the base URL, keeps its fixed query parameters and appends key and
     * location; geocode below sends the same request as a Flowable.
     */
    @GET("https://restapi.amap.com/v3/geocode/regeo?extensions=all&radius=1000")
    fun getLocation(@Query("key") key: String, @Query("location") location: String): Single<AMapRegeoResult>

    @GET("https://restapi.amap.com/v3/geocode/regeo?extensions=all&radius=1000")
    fun geocode(@Query("key") key: String, @Query("location") location: String): Flowable<AMapRegeoResult>

    /**
     * Both overloads post to the same path: this one takes a free-form map, the next a typed
     * request.
     */
    @POST("group/v1/post/addpost")
    fun addpost(@Body params: Map<String, Any>): Single<HttpResult<PostFeedData>>

    @POST("group/v1/post/addpost")
    fun addpost(@Body request: PublishAlbumRequest): Single<HttpResult<PostFeedData>>


    @POST("group/v2/activity/list")
    fun getActivitiesList(@Body params: Map<String, Any>): Flowable<HttpResult<SimpleActivityList>>

    @POST("group/v1/activity/list_post_activity_recommend")
    fun getRecommendActivityList(@Body params: Map<String, Any>): Flowable<HttpResult<SimpleActivityList>>


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL; updateArticle does the same.
     */
    @POST("/group/v1/article/add")
    fun publishArticle(@Body params: Map<String, Any>): Flowable<HttpResult<XngArticle>>

    @POST("group/v1/article/get")
    fun getArticleDetail(@Body params: Map<String, Any>): Flowable<HttpResult<XngArticle>>

    @POST("group/v1/article/list")
    fun requestArticleList(@Body params: Map<String, Any>): Flowable<HttpResult<ArticleListWrapper>>

    @POST("/group/v1/article/update")
    fun updateArticle(@Body params: Map<String, Any>): Flowable<HttpResult<XngArticle>>

    @POST("group/v1/article/delete")
    fun deleteArticle(@Body params: Map<String, Any>): Flowable<HttpResult<SimpleResponse>>

    /**
     * With Unit as the data type, callers get only the result wrapper, with no payload.
     */
    @POST("group/v1/post/delete")
    fun deletePost(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>
}
