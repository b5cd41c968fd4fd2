/*
 * Wraps the group-settings calls of the injected groupApi: each method packs its arguments into a
 * string-keyed map or a request object, passes it to the matching groupApi method and returns that
 * call's stream. Every method except addUser2SubGroup and redirectJoin ends in
 * optionalExtractor(), so callers get a Flowable of Optional results. Those two instead go through
 * resultChecker() and are reduced to a Completable that carries only completion or an error. The
 * class keeps no state besides groupApi, so methods can be called in any order, and each call
 * builds its own parameters.
 */
package cn.garbevel.syyapp.group.data

import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultChecker
import cn.garbevel.syyapp.main.data.OwnGroupData
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.SimpleResponse
import com.app.base.data.models.GroupApplyCount
import dagger.hilt.android.scopes.ActivityScoped
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Hilt scope annotation: one instance is shared by everything injected within the same activity
 * component, which is harmless here because the class holds no mutable state.
 */
@ActivityScoped
class GroupSetRepository @Inject constructor(private val groupApi: GroupApi) {

    /**
     * 超级群中小群更改关系
     */
    fun updateGroupRelationState(
        subGroupId: String,
        superGroupId: String,
        relationType: Int
    ): Flowable<Optional<SimpleData>> {
        // The map mixes String and Int values under the exact keys groupApi receives; renaming a
        // key changes what the call receives, so keys must be kept as written.
        val map = mapOf(
            "SubGroupId" to subGroupId,
            "SuperGroupId" to superGroupId,
            "RelationType" to relationType
        )
        return groupApi.updateGroupRelationState(map).optionalExtractor()
    }

    /**
     * Passes the caller's map through untouched, so the caller is responsible for supplying every
     * key the endpoint needs.
     */
    fun getRelationSubGroupList(params: Map<String, Any>): Flowable<Optional<GroupListData>> {
        return groupApi.getRelationSubGroupList(params).optionalExtractor()
    }

    fun getRelationSuperGroupList(params: Map<String, Any>): Flowable<Optional<GroupListData>> {
        return groupApi.getRelationSuperGroupList(params).optionalExtractor()
    }

    /**
     * 超级群中添加操作员
     */
    fun updateGroupOperatorState(
        superGroupId: String,
        inviteUserID: String,
        type: Int
    ): Flowable<Optional<SimpleData>> {
        // Same key layout style as updateGroupRelationState, with type chosen by the caller; this
        // method does no checking of its value.
        val map = mapOf(
            "InviteUserID" to inviteUserID,
            "SuperGroupId" to superGroupId,
            "Type" to type
        )
        return groupApi.updateGroupOperatorState(map).optionalExtractor()
    }

    /**
     * 超级群中获取操作员列表
     */
    fun getGroupOperatorList(request: SuperGroupUserRequest): Flowable<Optional<OperatorListData>> {
        return groupApi.getGroupOperatorList(request).optionalExtractor()
    }

    fun getGroupManagerList(request: GroupManagerRequest): Flowable<Optional<GroupManagerData>> {
        return groupApi.getGroupManagerList(request).optionalExtractor()
    }

    fun addManager(
        userId: String,
        groupId: String,
        opUserIds: Array<String>
    ): Flowable<Optional<SimpleData>> {
        // The same GroupManagerHandlerRequest shape serves both adding and kicking managers; only
        // the groupApi method differs, and opUserIds lets one call cover several users.
        val request = GroupManagerHandlerRequest(userId, groupId, opUserIds)
        return groupApi.addManger(request).optionalExtractor()
    }

    fun kickManager(
        userId: String,
        groupId: String,
        opUserIds: Array<String>
    ): Flowable<Optional<SimpleData>> {
        val request = GroupManagerHandlerRequest(userId, groupId, opUserIds)
        return groupApi.kickManger(request).optionalExtractor()
    }

    /**
     * 查看分群路由关系
     */
    fun getGroupApplyRelationshipList(request: GroupRelationshipRequest): Flowable<Optional<GroupRelationshipData>> {
        return groupApi.getGroupApplyRelationshipList(request).optionalExtractor()
    }

    /**
     * 小群加入超级群
     */
    fun addUser2SubGroup(fromGroupId: String, toGroupId: String, opUserId: String): Completable {
        // Parameter names do not match the keys: fromGroupId is sent as SuperGroupId and toGroupId
        // as SubGroupId, so a call addUser2SubGroup("A", "B", "u") sends SuperGroupId=A,
        // SubGroupId=B, OpUserId=u.
        val params = mapOf(
            "SuperGroupId" to fromGroupId,  //超级群ID
            "SubGroupId" to toGroupId,   //被加入的小群ID
            "OpUserId" to opUserId   //操作者 ID
        )
        // map {} turns each emitted item into Unit and ignoreElements() drops those items, so
        // subscribers only see completion once the upstream completes, or the error it raises.
        return groupApi.addUser2SubGroup(params).resultChecker()
            .map {}.ignoreElements()
    }

    /**
     * 重定向群加入
     */
    fun redirectJoin(fromGroupId: String, toGroupId: String, opUserId: String): Completable {
        // Here fromGroupId goes out as FromGroupId and toGroupId as TargetGroupId, unlike
        // addUser2SubGroup, which uses the super/sub key names for the same parameter names.
        val params = mapOf(
            "FromGroupId" to fromGroupId,  //重定向前的群ID
            "TargetGroupId" to toGroupId,   //重定向到的群ID
            "OpUserId" to opUserId   //操作者 ID
        )
        // Same Completable reduction as addUser2SubGroup: the response body is discarded and only
        // success or failure reaches the caller.
        return groupApi.redirectJoin(params).resultChecker()
            .map {}.ignoreElements()
    }

    fun groupSticky(userId: String, groupId: String, stickyType: Int): Flowable<Optional<SimpleResponse?>> {
        val params = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "StickyType" to stickyType
        )
        return groupApi.groupSticky(params).optionalExtractor()
    }

    /**
     * Takes the GroupUserRequest from the main data package, while getGroupUserListNoCatch below
     * takes this package's GroupUserRequest; both forward to groupApi.getGroupUserList.
     */
    fun getGroupUserList(request: cn.garbevel.syyapp.main.data.GroupUserRequest): Flowable<Optional<GroupUserData>>{
        return groupApi.getGroupUserList(request).optionalExtractor()
    }

    fun listOwnerGroups(): Flowable<Optional<OwnGroupData>> {
        // The only parameter is the fixed Qs query string, the same literal that the four
        // group-info update methods below also send.
        val params = mapOf("Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg")
        return groupApi.listOwnerGroups(params).optionalExtractor()
    }

    fun agreeGroupPact(
        userId: String,
        groupId: String,
        text: String
    ): Flowable<Optional<GroupPactAgreeData>> {
        val request = GroupPactAgreeRequest(userId, groupId, text)
        return groupApi.agreeGroupPact(request).optionalExtractor()
    }

    /**
     * 允许成员查看历史消息
     */
    fun updateGroupShowFeedNum(
        userId: String,
        groupId: String,
        showFeedNum: Int
    ): Flowable<Optional<GroupFeedShowNumData>> {
        // The Kotlin parameter showFeedNum is sent under the key FeedShowNum.
        val params = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "FeedShowNum" to showFeedNum
        )
        return groupApi.updateGroupShowFeedNum(params).optionalExtractor()
    }

    /**
     * 更新群同意
     */
    fun updateGroupAgree(
        userId: String,
        groupId: String,
        isAgree: Boolean
    ): Flowable<Optional<GroupInfoData>> {
        // The flag is inverted: isAgree = true sends DisableInvite = false, and isAgree = false
        // sends DisableInvite = true. UpdateList names only disableInvite, the single field this
        // request changes.
        val params = UpdateGroupAgreeRequest(
            UserId = userId,
            GroupId = groupId,
            DisableInvite = !isAgree,
            UpdateList = arrayOf("disableInvite"),
            Qs = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return groupApi.updateGroupAgree(params).optionalExtractor()
    }

    /**
     * 更新群描述
     */
    fun updateGroupDesc(
        userId: String,
        groupId: String,
        desc: String
    ): Flowable<Optional<GroupInfoData>> {
        // Same layout as updateGroupAgree: UpdateList holds only desc, and Qs repeats the shared
        // literal.
        val params = UpdateGroupDesRequest(
            UserId = userId,
            GroupId = groupId,
            Desc = desc,
            UpdateList = arrayOf("desc"),
            Qs = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return groupApi.updateGroupDes(params).optionalExtractor()
    }

    /**
     * 更新群图片
     */
    fun updateGroupImg(
        userId: String,
        groupId: String,
        imageId: String
    ): Flowable<Optional<GroupInfoData>> {
        // The caller passes an image id that is sent as ImageResId, with UpdateList set to image.
        val params = UpdateGroupImgRequest(
            UserId = userId,
            GroupId = groupId,
            ImageResId = imageId,
            UpdateList = arrayOf("image"),
            Qs = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return groupApi.updateGroupImg(params).optionalExtractor()
    }

    /**
     * 更新群名称
     */
    fun updateGroupName(
        userId: String,
        groupId: String,
        name: String
    ): Flowable<Optional<GroupInfoData>> {
        // UpdateList holds only name; the other group fields are not sent in this request.
        val params = UpdateGroupNameRequest(
            UserId = userId,
            GroupId = groupId,
            Name = name,
            UpdateList = arrayOf("name"),
            Qs = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return groupApi.updateGroupName(params).optionalExtractor()
    }

    /**
     * 踢出群成员
     */
    fun kickMembers(
        groupId: String,
        members: MutableList<String>
    ): Flowable<Optional<KickMemberResult?>> {
        // The whole members list goes under one key, so a single request covers several users; an
        // empty list is still sent as-is.
        val params = mapOf(
            "GroupId" to groupId,
            "OpUserID" to members //批量删除
        )
        return groupApi.kickMembers(params).optionalExtractor()
    }

    /**
     * 删除群
     */
    fun dismissGroup(
        UserId: String,
        GroupId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        // Uses the same two-key map as exitGroup; only the groupApi method called differs.
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId
        )
        return groupApi.dismissGroup(params).optionalExtractor()
    }

    /**
     * 退出群
     */
    fun exitGroup(
        UserId: String,
        GroupId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId
        )
        return groupApi.exitGroup(params).optionalExtractor()
    }

    /**
     * 转让群
     */
    fun changeOwner(
        GroupId: String,
        UserId: String
    ): Flowable<Optional<SimpleResponse?>> {
        val params = mapOf(
            "GroupId" to GroupId,
            "UserId" to UserId
        )
        return groupApi.changeOwner(params).optionalExtractor()
    }

    /**
     * 不活跃成员
     */
    fun notActiveMember(groupId: String): Flowable<Optional<NotActiveMemberData?>> {
        // The group id is the only parameter; the result type is a nullable NotActiveMemberData
        // inside the Optional.
        val params = mapOf(
            "GroupId" to groupId
        )
        return groupApi.notActiveMember(params).optionalExtractor()
    }

    /**
     * 关注者加入分群
     */
    fun followerJoinSuperGroup(
        UserId: String,
        GroupId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId
        )
        return groupApi.followerJoinSuperGroup(params).optionalExtractor()
    }

    /**
     * 群成员封禁
     */
    fun forbidUserApply(
        UserId: String,
        GroupId: String,
        OpUserId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        // forbidUserApply, kickUser and agreeUserApply build identical UserId/GroupId/OpUserId
        // maps and differ only in the groupApi method they call.
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId,
            "OpUserId" to OpUserId
        )
        return groupApi.forbidUserApply(params).optionalExtractor()
    }

    /**
     * 群成员 踢出
     */
    fun kickUser(
        UserId: String,
        GroupId: String,
        OpUserId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId,
            "OpUserId" to OpUserId
        )
        return groupApi.kickUser(params).optionalExtractor()
    }

    fun agreeUserApply(
        UserId: String,
        GroupId: String,
        OpUserId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId,
            "OpUserId" to OpUserId
        )
        return groupApi.agreeUserApply(params).optionalExtractor()
    }

    /**
     * 群成员动态
     */
    fun getGroupApplyMyList(request: GroupUserRequest, isSuperGroup: Boolean = false): Flowable<Optional<GroupApplyUserData>> {
        // isSuperGroup defaults to false, so existing callers that pass only the request hit
        // getGroupApplyMyList; passing true switches to getSuperGroupApplyMyList with the same
        // request object.
        if(isSuperGroup) {
            return groupApi.getSuperGroupApplyMyList(request).optionalExtractor()
        }
        return groupApi.getGroupApplyMyList(request).optionalExtractor()
    }

    /**
     * 群成员动态
     */
    fun getGroupApplyCount(UserId: String, GroupId: String, beginTime: Long): Flowable<Optional<GroupApplyCount>> {
        // beginTime is sent as a Long under BeginTime, unchanged; the method adds no default or
        // range check.
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId,
            "BeginTime" to beginTime
        )
        return groupApi.getGroupApplyCount(params).optionalExtractor()
    }

    /**
     * 获取群成员列表
     */
    fun getGroupUserListNoCatch(request: GroupUserRequest): Flowable<Optional<GroupUserData>> {
        // Sends this package's GroupUserRequest to the same groupApi.getGroupUserList that
        // getGroupUserList uses with the main-package request type.
        return groupApi.getGroupUserList(request).optionalExtractor()
    }

    /**
     * 获取群所有关注者
     */
    fun getGroupAllFollowers(groupId: String): Flowable<Optional<GroupMemberData>> {
        // getGroupAllFollowers sends only GroupId, while getGroupAllMembers below also sends the
        // caller's NeedOwner flag.
        val params = mapOf("GroupId" to groupId)
        return groupApi.allFollowers(params).optionalExtractor()
    }
    fun getGroupAllMembers(groupId: String, needOwner: Boolean): Flowable<Optional<GroupMemberData>> {
        // needOwner is passed through as a Boolean under NeedOwner; the method adds nothing else
        // to the map.
        val params = mapOf("GroupId" to groupId, "NeedOwner" to needOwner)
        return groupApi.allMembers(params).optionalExtractor()
    }
    /**
     * 获取群消息列表
     */
    fun getGroupMessageList(request: GroupMessageListRequest): Flowable<Optional<GroupMessageList>> {
        return groupApi.getGroupMessageList(request).optionalExtractor()
    }

    /**
     * Request object passed straight through, like the other request-based methods in this class.
     */
    fun delGroupRelation(request: delGroupRelationRequest): Flowable<Optional<DelGroupRelationData>> {
        return groupApi.delGroupRelation(request).optionalExtractor()
    }
}
