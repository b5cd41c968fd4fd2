/*
 * Declares the group operations that screens call, each paired by name with a GroupApi endpoint.
 * Every method returns a Flowable of Optional because RxJava 2 streams cannot emit null, so a
 * missing payload has to arrive as an empty Optional. Where the API takes a raw Map body, this
 * interface takes typed parameters instead, so an implementation must build that map from them.
 */
package cn.garbevel.syyapp.module_group.data

import cn.garbevel.syyapp.group.data.delGroupRelationRequest
import com.app.base.data.api.SimpleResponse

import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Flowable

interface GroupDataSource {

    fun agreeGroupPact(
        groupId: String, userId: String, msgId:String
    ): Flowable<Optional<GroupPactAgreeData>>

    fun createGroup(request: CreateGroupRequest): Flowable<Optional<GroupInfoData>>

    /**
     * The meaning of flag is decided by the implementation; this interface does not define it.
     */
    fun getGroupInfo(groupId: String, userId: String, flag: Boolean): Flowable<Optional<GroupInfoData>>

    fun dismissGroup(groupId: String, userId: String): Flowable<Optional<GroupApplyStatue>>

    fun getGroupApplyMyList(request: GroupUserRequest): Flowable<Optional<GroupApplyUserData>>

    fun agreeUserApply(
        groupId: String,
        userId: String,
        applyId: String
    ): Flowable<Optional<GroupApplyStatue>>

    /**
     * updateTime is sent as a Long, so a time value must be converted to that form before the
     * call.
     */
    fun getGroupApplyCount(
        groupId: String,
        userId: String,
        updateTime: Long
    ): Flowable<Optional<GroupApplyCount>>

    fun forbidUserApply(
        groupId: String,
        userId: String,
        applyId: String
    ): Flowable<Optional<GroupApplyStatue>>

    fun getGroupUserListNoCatch(
        request: GroupUserRequest
    ): Flowable<Optional<GroupUserData>>

    /**
     * No user id is taken here, unlike most methods; loadMore chooses between a first load and a
     * later one.
     */
    fun getGroupAllMembers(groupId: String, loadMore: Boolean
    ): Flowable<Optional<GroupMemberData>>

    fun kickUser(
        groupId: String,
        userId: String,
        kickId: String
    ): Flowable<Optional<GroupApplyStatue>>

    fun updateGroupRelationState(
        groupId: String,
        userId: String,
        relationType: Int
    ): Flowable<Optional<SimpleData>>

    fun getGroupManagerList(request: GroupManagerRequest): Flowable<Optional<GroupManagerData>>

    /**
     * All ids in managerIds are handled in one request; kickManager takes the same shape.
     */
    fun addManager(
        groupId: String,
        userId: String,
        managerIds: Array<String>
    ): Flowable<Optional<SimpleData>>

    fun kickManager(
        groupId: String,
        userId: String,
        managerIds: Array<String>
    ): Flowable<Optional<SimpleData>>

    fun getRelationSuperGroupList(request: GroupRelationRequest): Flowable<Optional<GroupListData>>

    fun getRelationSubGroupList(request: GroupRelationRequest): Flowable<Optional<GroupListData>>

    fun delGroupRelation(request: delGroupRelationRequest): Flowable<Optional<DelGroupRelationData>>

    fun updateGroupName(groupId: String, userId: String, groupName: String): Flowable<Optional<GroupInfoData>>

    fun updateGroupDesc(groupId: String, userId: String, groupDes: String): Flowable<Optional<GroupInfoData>>

    fun updateGroupImg(groupId: String, userId: String, groupImg: String): Flowable<Optional<GroupInfoData>>

    fun updateGroupAgree(groupId: String, userId: String, beAgree: Boolean): Flowable<Optional<GroupInfoData>>

    /**
     * The request object is passed through unchanged to the message list endpoint.
     */
    fun getGroupMessageList( request: GroupMessageListRequest): Flowable<Optional<GroupMessageList>>

    fun updateGroupShowFeedNum(
        groupId: String,
        userId: String,
        num: Int
    ): Flowable<Optional<GroupFeedShowNumData>>

    /**
     * Parameters come in the order userId then groupId, the reverse of the other methods, so
     * positional calls must not swap them.
     */
    fun groupSticky(userId: String, groupId: String, topTimes: Int): Flowable<Optional<SimpleResponse>>
}
