package cn.garbevel.syyapp.module_group.data

import com.app.base.data.api.SimpleResponse

import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.f_2

/**
 * Group operations with plain-argument signatures; most methods take groupId first and userId
 * second.
 */
interface GroupDataSource {

    fun agreeGroupPact(
        groupId: String, userId: String, msgId:String
    ): f_2<Optional<GroupPactAgreeData>>

    fun createGroup(request: CreateGroupRequest): f_2<Optional<GroupInfoData>>

    /**
     * The flag argument is passed alongside the ids and has no default, so every caller must
     * supply it.
     */
    fun getGroupInfo(groupId: String, userId: String, flag: Boolean): f_2<Optional<GroupInfoData>>

    fun dismissGroup(groupId: String, userId: String): f_2<Optional<GroupApplyStatue>>

    fun getGroupApplyMyList(request: GroupUserRequest): f_2<Optional<GroupApplyUserData>>

    fun agreeUserApply(
        groupId: String,
        userId: String,
        applyId: String
    ): f_2<Optional<GroupApplyStatue>>

    /**
     * updateTime is a Long, carried along with the group and user ids when asking for the apply
     * count.
     */
    fun getGroupApplyCount(
        groupId: String,
        userId: String,
        updateTime: Long
    ): f_2<Optional<GroupApplyCount>>

    fun forbidUserApply(
        groupId: String,
        userId: String,
        applyId: String
    ): f_2<Optional<GroupApplyStatue>>

    fun getGroupUserListNoCatch(
        request: GroupUserRequest
    ): f_2<Optional<GroupUserData>>

    fun getGroupAllMembers(groupId: String, loadMore: Boolean
    ): f_2<Optional<GroupMemberData>>

    fun kickUser(
        groupId: String,
        userId: String,
        kickId: String
    ): f_2<Optional<GroupApplyStatue>>

    fun updateGroupRelationState(
        groupId: String,
        userId: String,
        relationType: Int
    ): f_2<Optional<SimpleData>>

    fun getGroupManagerList(request: GroupManagerRequest): f_2<Optional<GroupManagerData>>

    /**
     * addManager and kickManager take several manager ids at once, so one call can change multiple
     * managers.
     */
    fun addManager(
        groupId: String,
        userId: String,
        managerIds: Array<String>
    ): f_2<Optional<SimpleData>>

    fun kickManager(
        groupId: String,
        userId: String,
        managerIds: Array<String>
    ): f_2<Optional<SimpleData>>

    fun getRelationSuperGroupList(request: GroupRelationRequest): f_2<Optional<GroupListData>>

    fun getRelationSubGroupList(request: GroupRelationRequest): f_2<Optional<GroupListData>>

    fun delGroupRelation(request: delGroupRelationRequest): f_2<Optional<DelGroupRelationData>>

    fun updateGroupName(groupId: String, userId: String, groupName: String): f_2<Optional<GroupInfoData>>

    fun updateGroupDesc(groupId: String, userId: String, groupDes: String): f_2<Optional<GroupInfoData>>

    fun updateGroupImg(groupId: String, userId: String, groupImg: String): f_2<Optional<GroupInfoData>>

    fun updateGroupAgree(groupId: String, userId: String, beAgree: Boolean): f_2<Optional<GroupInfoData>>

    fun getGroupMessageList( request: GroupMessageListRequest): f_2<Optional<GroupMessageList>>

    fun updateGroupShowFeedNum(
        groupId: String,
        userId: String,
        num: Int
    ): f_2<Optional<GroupFeedShowNumData>>

    /**
     * The order here is userId then groupId, the reverse of the other methods, and both are
     * Strings, so a swap still compiles.
     */
    fun groupSticky(userId: String, groupId: String, topTimes: Int): f_2<Optional<SimpleResponse>>
}
