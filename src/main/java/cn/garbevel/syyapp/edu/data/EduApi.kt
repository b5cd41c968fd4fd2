/*
 * Declares the Retrofit POST endpoints for homework lists, one student's work, its reviews and
 * deletion. Each call takes a request-body parameter map and emits the server's HttpResult wrapper
 * through an RxJava Flowable, which EduRepository unwraps.
 */
package cn.garbevel.syyapp.edu.data

import cn.garbevel.syyapp.main.data.CommentOneList
import cn.garbevel.syyapp.main.data.MultiFeedListData
import cn.garbevel.syyapp.main.data.PostDetail
import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> from being written as a wildcard type in bytecode, since Retrofit rejects
 * wildcard parameter types.
 */
@JvmSuppressWildcards
interface EduApi {

    @POST("homework/list_by_postid")
    fun loadUnReadHomework(@Body params: Map<String, Any>): Flowable<HttpResult<MultiFeedListData>>

    @POST("homework/list_by_student")
    fun loadHomeworkList(@Body params: Map<String, Any>): Flowable<HttpResult<MultiFeedListData>>

    @POST("homework/list_by_group")
    fun loadHomeworkListByGroup(@Body params: Map<String, Any>): Flowable<HttpResult<MultiFeedListData>>

    @POST("homework/get_student_work")
    fun loadOneHomework(@Body params: Map<String, Any>): Flowable<HttpResult<PostDetail>>

    @POST("homework/list_review")
    fun loadReviewList(@Body params: Map<String, Any>): Flowable<HttpResult<CommentOneList>>

    @POST("homework/delete_student_work")
    fun deleteHomework(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>
}
