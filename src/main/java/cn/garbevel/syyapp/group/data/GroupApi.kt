/*
 * Declares the group-service endpoints as a Retrofit interface: each method POSTs a JSON body and
 * yields an RxJava Flowable of HttpResult carrying a typed payload. Bodies are either loose
 * Map<String, Any?> objects, whose keys the compiler does not check, or typed request classes such
 * as GroupManagerHandlerRequest. Several paths are shared by more than one method. Those methods
 * differ only in request type, so the class of the argument decides which declaration a call binds
 * to.
 */
package cn.garbevel.syyapp.group.data

import cn.garbevel.library.net.bean.IgnoreTip
import cn.garbevel.syyapp.main.data.OwnGroupData
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.SimpleResponse
import com.app.base.data.models.GroupApplyCount
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Kotlin from emitting wildcard types in the JVM signatures of parameters such as
 * Map<String, Any?>. Retrofit rejects parameter types that contain wildcards, so every Map-typed
 * method here depends on this annotation.
 */
@JvmSuppressWildcards
interface GroupApi {
    @POST("group/v1/group/list_follower")
    fun allFollowers(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupMemberData>>

    @POST("group/v1/group/join")
    fun followerJoinSuperGroup(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupApplyStatue>>

    /**
     * Takes a typed request and returns its own response type. getRelationSuperGroupList is
     * different: it posts a Map to a different path and gets GroupListData back.
     */
    @POST("group/v1/group/listAllSuperGroupsBySubID")
    fun getGroupApplyRelationshipList(@Body request: GroupRelationshipRequest): Flowable<HttpResult<GroupRelationshipData>>

    @POST("group/v1/group/join/agree")
    fun agreeUserApply(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupApplyStatue>>

    @POST("group/v1/group/join/rejec")
    fun forbidUserApply(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupApplyStatue>>

    @POST("group/v1/group/kick")
    fun kickUser(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupApplyStatue>>

    /**
     * The bulk variant returns KickMemberResult rather than GroupApplyStatue.
     */
    @POST("group/v1/group/kick_members")
    fun kickMembers(@Body params: Map<String, Any?>): Flowable<HttpResult<KickMemberResult>>

    @POST("group/v1/group/not_active_member")
    fun notActiveMember(@Body params: Map<String, Any?>): Flowable<HttpResult<NotActiveMemberData>>

    @POST("group/v1/group/listSubGroupsBySuperID")
    fun getRelationSubGroupList(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupListData>>

    @POST("group/v1/group/listSuperGroupsBySubID")
    fun getRelationSuperGroupList(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupListData>>

    @POST("group/v1/group/members")
    fun getGroupUserList(@Body request: GroupUserRequest): Flowable<HttpResult<GroupUserData>>

    @POST("group/v1/group/allMembers")
    fun allMembers(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupMemberData>>

    /**
     * Overloads getGroupUserList on the same path. The fully qualified request class from
     * main.data is what lets both declarations coexist, and each call resolves by its argument's
     * type.
     */
    @IgnoreTip("")
    @POST("group/v1/group/members")
    fun getGroupUserList(@Body request: cn.garbevel.syyapp.main.data.GroupUserRequest): Flowable<HttpResult<GroupUserData>>

    @IgnoreTip("")
    @POST("group/v1/group/list_operator")
    fun getGroupOperatorList(@Body request: SuperGroupUserRequest): Flowable<HttpResult<OperatorListData>>

    /**
     * Both applicant lists take the same request and return GroupApplyUserData, but this one uses
     * the v2 path.
     */
    @POST("group/v2/group/join/list")
    fun getGroupApplyMyList(@Body request: GroupUserRequest): Flowable<HttpResult<GroupApplyUserData>>//入群申请列表

    @POST("group/v1/group/join/list_follow_apply")
    fun getSuperGroupApplyMyList(@Body request: GroupUserRequest): Flowable<HttpResult<GroupApplyUserData>>//入群申请列表

    @POST("group/v1/group/join/count")
    fun getGroupApplyCount(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupApplyCount>>

    @POST("group/v1/group/update_operator_invite")
    fun updateGroupOperatorState(@Body params: Map<String, Any?>): Flowable<HttpResult<SimpleData>>

    @POST("group/v1/group/update_relation_type")
    fun updateGroupRelationState(
        @Body params: Map<String, Any?>
    ): Flowable<HttpResult<SimpleData>>

    @POST("group/v1/group/set_feed_show_num")
    fun updateGroupShowFeedNum(
        @Body params: Map<String, Any?>
    ): Flowable<HttpResult<GroupFeedShowNumData>>

    /**
     * Declares Unit as the payload type, so no data field is mapped into a class.
     */
    @POST("group/v1/group/add_user_to_subgroup")
    fun addUser2SubGroup(@Body params: Map<String, Any?>): Flowable<HttpResult<Unit>>

    @POST("group/v1/group/exit")
    fun exitGroup(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupApplyStatue>>

    @POST("group/v1/group/add_admins")
    fun addManger(@Body request: GroupManagerHandlerRequest): Flowable<HttpResult<SimpleData>>
    @POST("group/v1/group/cancel_admins")
    fun kickManger(@Body request: GroupManagerHandlerRequest): Flowable<HttpResult<SimpleData>>
    @POST("group/v1/group/admins")
    fun getGroupManagerList(@Body request: GroupManagerRequest): Flowable<HttpResult<GroupManagerData>>
    @POST("group/v1/group/remove")
    fun dismissGroup(@Body params: Map<String, Any?>): Flowable<HttpResult<GroupApplyStatue>>
    @POST("group/v1/group/changeowner")
    fun changeOwner(@Body params: Map<String, Any?>): Flowable<HttpResult<SimpleResponse>>

    /**
     * updateGroupName, updateGroupDes, updateGroupImg and updateGroupAgree all post to this one
     * path. Each sends a different request class and gets GroupInfoData back.
     */
    @POST("group/v1/group/update")
    fun updateGroupName(@Body request: UpdateGroupNameRequest): Flowable<HttpResult<GroupInfoData>>
    @POST("group/v1/group/update")
    fun updateGroupDes(@Body request: UpdateGroupDesRequest): Flowable<HttpResult<GroupInfoData>>
    @POST("group/v1/group/update")
    fun updateGroupImg(@Body request: UpdateGroupImgRequest): Flowable<HttpResult<GroupInfoData>>
    @POST("group/v1/group/update")
    fun updateGroupAgree(@Body request: UpdateGroupAgreeRequest): Flowable<HttpResult<GroupInfoData>>

    @POST("group/v1/group/deleteRelationWithSuper")
    fun delGroupRelation(@Body request: delGroupRelationRequest): Flowable<HttpResult<DelGroupRelationData>>

    @POST("group/v1/group/redirect_join")
    fun redirectJoin(@Body params: Map<String, Any?>):Flowable<HttpResult<Unit>>

    /**
     * Here and on getGroupMessageList, the leading slash makes Retrofit resolve the path from the
     * host root. That discards any path segment in the base URL, unlike the relative paths used
     * elsewhere in this interface.
     */
    @POST("/group/v1/group/message/create")
    fun agreeGroupPact(@Body request: GroupPactAgreeRequest):Flowable<HttpResult<GroupPactAgreeData>>

    @POST("/group/v1/group/message/list")
    fun getGroupMessageList(@Body request: GroupMessageListRequest):Flowable<HttpResult<GroupMessageList>>

    @POST("group/v1/group/list_owner_group")
    fun listOwnerGroups(@Body params: Map<String, Any?>):Flowable<HttpResult<OwnGroupData>>
    @POST("group/v1/user/groupSticky")
    fun groupSticky(@Body params: Map<String, Any?>):Flowable<HttpResult<SimpleResponse>>
}
