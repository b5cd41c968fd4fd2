/*
 * Activity-scoped implementation of GroupDataSource that turns each group operation into a single
 * network call on groupApi. Every method follows one path: it builds a request, either a data
 * class or a map whose keys are the wire field names, passes it to the matching groupApi method,
 * and wraps the result with optionalExtractor() so callers get a Flowable of Optional. The methods
 * keep no state between calls and need no call order. Each returned Flowable is handed back as is,
 * so subscription and threading stay with the caller.
 */
package cn.garbevel.syyapp.module_group.data

import cn.garbevel.syyapp.group.data.delGroupRelationRequest
import cn.garbevel.library.net.rxjava.optionalExtractor

import com.android.base.concurrent.SchedulerProvider
import com.app.base.data.api.SimpleResponse
import com.app.base.data.app.StorageManager

import dagger.hilt.android.scopes.ActivityScoped

import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Flowable

import javax.inject.Inject

@ActivityScoped
class GroupSetRepository @Inject constructor(
    private val groupApi: GroupApi,
    private val storageManager: StorageManager,
    private val schedulerProvider: SchedulerProvider
) : GroupDataSource {

    /**
     * The four single-field updates (image, name, desc, disableInvite) share one shape: the
     * changed value, a one-element array holding that field's name, and the same Qs string that
     * GroupRelationRequest uses as its default.
     */
    override fun updateGroupImg(
        userId: String,
        groupId: String,
        imageId: String
    ): Flowable<Optional<GroupInfoData>> {
        val updateGroupImgRequest = UpdateGroupImgRequest(
            userId,
            groupId,
            imageId,
            arrayOf("image"),
            "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return groupApi.updateGroupImg(updateGroupImgRequest).optionalExtractor()
    }

    override fun updateGroupName(userId: String, groupId: String, name: String): Flowable<Optional<GroupInfoData>> {
        val updateGroupNameRequest =
            UpdateGroupNameRequest(
                userId,
                groupId,
                name,
                arrayOf("name"),
                "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
            )
        return groupApi.updateGroupName(updateGroupNameRequest).optionalExtractor()
    }

    override fun updateGroupDesc(
        userId: String,
        groupId: String,
        desc: String
    ): Flowable<Optional<GroupInfoData>> {
        val updateGroupDesRequest =
            UpdateGroupDesRequest(
                userId,
                groupId,
                desc,
                arrayOf("desc"),
                "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
            )
        return groupApi.updateGroupDes(updateGroupDesRequest).optionalExtractor()
    }


    /**
     * The map mixes String and Int values, so feedShowNum keeps its numeric type in the request.
     */
    override fun updateGroupShowFeedNum(
        userId: String,
        groupId: String,
        feedShowNum: Int
    ): Flowable<Optional<GroupFeedShowNumData>> {
        val params = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "FeedShowNum" to feedShowNum
        )
        return groupApi.updateGroupShowFeedNum(params).optionalExtractor()
    }

    /**
     * The flag is inverted before sending: agree = true puts false in the disableInvite request,
     * and agree = false puts true.
     */
    override fun updateGroupAgree(
        userId: String,
        groupId: String,
        agree: Boolean
    ): Flowable<Optional<GroupInfoData>> {
        // The third argument is !agree, so the sent value means the opposite of the parameter.
        val params = UpdateGroupAgreeRequest(
            userId,
            groupId,
            !agree,
            arrayOf("disableInvite"),
            "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return groupApi.updateGroupAgree(params).optionalExtractor()
    }

    override fun getGroupApplyMyList(
        request: GroupUserRequest
    ): Flowable<Optional<GroupApplyUserData>> {
        return groupApi.getGroupApplyMyList(request).optionalExtractor()
    }

    /**
     * agreeUserApply, forbidUserApply and kickUser send the same three keys, UserId, GroupId and
     * OpUserId, and differ only in the groupApi endpoint they call.
     */
    override fun agreeUserApply(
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

    override fun forbidUserApply(
        UserId: String,
        GroupId: String,
        OpUserId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId,
            "OpUserId" to OpUserId
        )
        return groupApi.forbidUserApply(params).optionalExtractor()
    }

    override fun kickUser(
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

    override fun getGroupManagerList(request: GroupManagerRequest): Flowable<Optional<GroupManagerData>> {
        return groupApi.getGroupManagerList(request).optionalExtractor()
    }

    /**
     * addManager and kickManager build the same GroupManagerHandlerRequest from the owner, group
     * and user-id array; only the endpoint differs. An empty UserIds array is passed on without a
     * check.
     */
    override fun addManager(
        OwnerId: String,
        GroupId: String,
        UserIds: Array<String>
    ): Flowable<Optional<SimpleData>> {
        return groupApi.addManger(
            GroupManagerHandlerRequest(
                OwnerId,
                GroupId,
                UserIds
            )
        ).optionalExtractor()
    }

    override fun kickManager(
        OwnerId: String,
        GroupId: String,
        UserIds: Array<String>
    ): Flowable<Optional<SimpleData>> {
        return groupApi.kickManger(
            GroupManagerHandlerRequest(
                OwnerId,
                GroupId,
                UserIds
            )
        ).optionalExtractor()
    }

    override fun agreeGroupPact(
        userId: String,
        groupId: String,
        text: String
    ): Flowable<Optional<GroupPactAgreeData>> {
        return groupApi.agreeGroupPact(
            GroupPactAgreeRequest(
                userId,
                groupId,
                text
            )
        ).optionalExtractor()
    }

    /**
     * Sends only the two ids; the result type is the same GroupApplyStatue that the apply and kick
     * calls return.
     */
    override fun dismissGroup(
        UserId: String,
        GroupId: String
    ): Flowable<Optional<GroupApplyStatue>> {
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId
        )
        return groupApi.dismissGroup(params).optionalExtractor()
    }

    /**
     * needOwner goes out as a Boolean under "NeedOwner", and the map keeps it as a Boolean rather
     * than turning it into a string.
     */
    override fun getGroupAllMembers(
        groupId: String,
        needOwner: Boolean
    ): Flowable<Optional<GroupMemberData>> {
        val params = mapOf(
            "GroupId" to groupId,
            "NeedOwner" to needOwner
        )

        return groupApi.allMembers(params).optionalExtractor()
    }

    /**
     * bool controls only "IncludeSuperSub"; "IncludeStickLabels" is always true, and Qs is the
     * same fixed string used by the update requests.
     */
    override fun getGroupInfo(
        UserId: String,
        GroupId: String,
        bool: Boolean
    ): Flowable<Optional<GroupInfoData>> {
        val params = mapOf(
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
            "UserId" to UserId,
            "GroupId" to GroupId,
            "IncludeSuperSub" to bool,
            "IncludeStickLabels" to true
        )
        return groupApi.getGroupInfo(params).optionalExtractor()

    }

    /**
     * lastTime is sent as the Long "BeginTime" with no unit conversion, so the caller must supply
     * it in whatever unit the endpoint expects.
     */
    override fun getGroupApplyCount(
        UserId: String,
        GroupId: String,
        lastTime: Long
    ): Flowable<Optional<GroupApplyCount>> {
        val params = mapOf(
            "UserId" to UserId,
            "GroupId" to GroupId,
            "BeginTime" to lastTime
        )
        return groupApi.getGroupApplyCount(params).optionalExtractor()
    }

    override fun createGroup(request: CreateGroupRequest): Flowable<Optional<GroupInfoData>> {
        return groupApi.createGroup(request).optionalExtractor()
    }

    /**
     * Calls groupApi.getGroupUserList directly with the caller's request and adds no step of its
     * own.
     */
    override fun getGroupUserListNoCatch(
        request: GroupUserRequest
    ): Flowable<Optional<GroupUserData>> {
        return groupApi.getGroupUserList(request).optionalExtractor()
    }

    /**
     * stickType goes out as the Int "StickyType"; this method neither checks nor limits its value.
     */
    override fun groupSticky(
        userId: String,
        groupId: String,
        stickType: Int
    ): Flowable<Optional<SimpleResponse>> {
        val params = mapOf(
            "UserId" to userId,
            "GroupId" to groupId,
            "StickyType" to stickType
        )
        return groupApi.groupSticky(params).optionalExtractor()
    }

    override fun getGroupMessageList(request: GroupMessageListRequest): Flowable<Optional<GroupMessageList>> {
        return groupApi.getGroupMessageList(request).optionalExtractor()
    }

    /**
     * The sub and super group ids and the type are renamed to "SubGroupId", "SuperGroupId" and
     * "RelationType" for the request.
     */
    override fun updateGroupRelationState(
        subGroupId: String,
        superGroupId: String,
        type: Int
    ): Flowable<Optional<SimpleData>> {
        val params = mapOf(
            "SubGroupId" to subGroupId,
            "SuperGroupId" to superGroupId,
            "RelationType" to type
        )
        return groupApi.updateGroupRelationState(params).optionalExtractor()
    }

    /**
     * The request type comes from the cn.garbevel.syyapp.group.data package, not this module's
     * data package.
     */
    override fun delGroupRelation(request: delGroupRelationRequest): Flowable<Optional<DelGroupRelationData>> {
        return groupApi.delGroupRelation(request).optionalExtractor()
    }

    /**
     * The super and sub relation lists take the same GroupRelationRequest and the same
     * GroupListData result; only the endpoint differs.
     */
    override fun getRelationSuperGroupList(request: GroupRelationRequest): Flowable<Optional<GroupListData>> {
        return groupApi.getRelationSuperGroupList(request).optionalExtractor()
    }

    override fun getRelationSubGroupList(request: GroupRelationRequest): Flowable<Optional<GroupListData>> {
        return groupApi.getRelationSubGroupList(request).optionalExtractor()
    }

}
