/*
 * Declares the group module's Retrofit endpoints. Every call is a POST with a request body and
 * returns an RxJava Flowable of the server's HttpResult envelope. Some calls take typed request
 * classes. Others take a String-to-Any map whose keys are not fixed here, so callers must supply
 * the names the server reads.
 */
package cn.garbevel.syyapp.module_group.data

import cn.garbevel.syyapp.group.data.delGroupRelationRequest
import com.app.base.data.api.HttpResult
import com.app.base.data.api.SimpleResponse

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

interface GroupApi {

    /**
     * Creation goes to a v2 path while most other calls use v1, so versions cannot be changed in
     * one place.
     */
    @POST("group/v2/group/create")
    fun createGroup(@Body request: CreateGroupRequest): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/group/get")
    fun getGroupInfo(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/group/remove")
    fun dismissGroup(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<GroupApplyStatue>>

    @POST("group/v2/group/join/list")
    fun getGroupApplyMyList(@Body body: GroupUserRequest): Flowable<HttpResult<GroupApplyUserData>>

    @POST("group/v1/group/join/agree")
    fun agreeUserApply(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<GroupApplyStatue>>

    @POST("group/v1/group/join/rejec")
    fun forbidUserApply(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<GroupApplyStatue>>

    @POST("group/v1/group/join/count")
    fun getGroupApplyCount(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<GroupApplyCount>>

    @POST("group/v1/group/members")
    fun getGroupUserList(@Body request: GroupUserRequest): Flowable<HttpResult<GroupUserData>>

    @POST("group/v1/group/allMembers")
    fun allMembers(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<GroupMemberData>>

    @POST("group/v1/group/kick")
    fun kickUser(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<GroupApplyStatue>>

    @POST("group/v1/group/admins")
    fun getGroupManagerList(@Body request: GroupManagerRequest): Flowable<HttpResult<GroupManagerData>>

    @POST("group/v1/group/add_admins")
    fun addManger(@Body request: GroupManagerHandlerRequest): Flowable<HttpResult<SimpleData>>

    @POST("group/v1/group/cancel_admins")
    fun kickManger(@Body request: GroupManagerHandlerRequest): Flowable<HttpResult<SimpleData>>

    /**
     * This method and the next three post to the same update endpoint and differ only in body
     * class, so which group fields are sent depends solely on the request type passed.
     */
    @POST("group/v1/group/update")
    fun updateGroupImg(@Body request: UpdateGroupImgRequest): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/group/update")
    fun updateGroupName(@Body request: UpdateGroupNameRequest): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/group/update")
    fun updateGroupDes(@Body request: UpdateGroupDesRequest): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/group/update")
    fun updateGroupAgree(@Body request: UpdateGroupAgreeRequest): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/group/update_relation_type")
    fun updateGroupRelationState(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<SimpleData>>

    @POST("group/v1/group/listSuperGroupsBySubID")
    fun getRelationSuperGroupList(@Body request: GroupRelationRequest): Flowable<HttpResult<GroupListData>>

    @POST("group/v1/group/listSubGroupsBySuperID")
    fun getRelationSubGroupList(@Body request: GroupRelationRequest): Flowable<HttpResult<GroupListData>>

    /**
     * The request type comes from a different package than the other request classes here.
     */
    @POST("group/v1/group/deleteRelationWithSuper")
    fun delGroupRelation(@Body request: delGroupRelationRequest): Flowable<HttpResult<DelGroupRelationData>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths elsewhere in this interface.
     */
    @POST("/group/v1/group/message/list")
    fun getGroupMessageList(@Body request: GroupMessageListRequest): Flowable<HttpResult<GroupMessageList>>

    /**
     * Also rooted at the host because of the leading slash, like the message list path above.
     */
    @POST("/group/v1/group/message/create")
    fun agreeGroupPact(@Body request: GroupPactAgreeRequest): Flowable<HttpResult<GroupPactAgreeData>>

    @POST("group/v1/group/set_feed_show_num")
    fun updateGroupShowFeedNum(@Body body: Map<String, @JvmSuppressWildcards Any>):
            Flowable<HttpResult<GroupFeedShowNumData>>

    /**
     * The result type is SimpleResponse from the base package, not the module's SimpleData used by
     * the other void-like calls.
     */
    @POST("group/v1/user/groupSticky")
    fun groupSticky(@Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<HttpResult<SimpleResponse>>
}
