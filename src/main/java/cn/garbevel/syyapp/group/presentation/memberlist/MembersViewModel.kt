/*
 * Wraps GroupSetRepository calls for group member screens. Each method builds a request, often
 * from the signed-in user's id in AppDataSource, passes the Rx stream through autoDispose and
 * subscribes with a success/error handler pair. Results leave in one of three ways: a caller
 * callback, ResourceBus live data keyed by the tag plus a data class name (with errors sent via
 * postEvent under the bare tag), or fixed GroupLiveBus keys. Handlers mostly replace empty
 * Optionals and failures with default objects, so callers often cannot tell an empty result from a
 * failure. Only some methods set io/main schedulers.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import cn.garbevel.syyapp.group.data.GroupApplyStatue
import cn.garbevel.syyapp.group.data.GroupManagerRequest
import cn.garbevel.syyapp.group.data.GroupMemberData
import cn.garbevel.syyapp.group.data.GroupSetRepository
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.group.data.GroupUserData
import cn.garbevel.syyapp.group.data.GroupUserRequest
import cn.garbevel.syyapp.group.data.KickMemberResult
import cn.garbevel.syyapp.group.data.NotActiveMemberData
import cn.garbevel.syyapp.group.data.SuperGroupUserRequest
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.OwnGroupData
import com.android.base.app.mvvm.RxViewModel
import com.app.base.app.ErrorCallback
import com.app.base.data.app.AppDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * mainDb is used only by changeOwner.
 */
class MembersViewModel @ViewModelInject constructor(
    private val groupSetRepository: GroupSetRepository,
    val appDataSource: AppDataSource,
    private val mainDb: MainDb,
    private val errorHandler: ErrorCallback
) : RxViewModel() {



    /**
     * Success posts to tag plus OperatorListData's class name; for example, tag "ops" gives "ops"
     * followed by "cn.garbevel.syyapp.group.data.OperatorListData". Failures post Resource.error
     * under "ops" alone, so observers must watch both keys.
     */
    fun getGroupOperators(
        tag: String,
        groupId: String
    ) {
        //获取群组操作人列表
        val operatorRequest = SuperGroupUserRequest(
            groupId = groupId
        )
        autoDispose(
            groupSetRepository.getGroupOperatorList(operatorRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(GroupOperatorsSuccess(tag), GroupOperatorsError(tag))
    }

    /**
     * The callback runs on the main thread and receives an empty GroupMemberData both for an empty
     * response and for any failure.
     */
    fun postGroupAllFollowers(
        groupId: String,
        onResponse: (GroupMemberData) -> Unit
    ) {
        //所有粉丝
        autoDispose(
            groupSetRepository.getGroupAllFollowers(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(GroupAllFollowersSuccess(onResponse), GroupAllFollowersError(onResponse))
    }


    /**
     * needOwner is forwarded to the repository unchanged. As with the followers load, failures
     * arrive as an empty GroupMemberData.
     */
    fun postGroupAllMembers(
        groupId: String,
        needOwner: Boolean,
        onResponse: (GroupMemberData) -> Unit
    ) {
        //所有成员
        autoDispose(
            groupSetRepository.getGroupAllMembers(groupId, needOwner).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(
            GroupAllMembersSuccess(onResponse),
            GroupAllMembersError(onResponse)
        )
    }

    /**
     * Takes no group id. An empty result or any failure reaches the callback as an empty
     * OwnGroupData on the main thread.
     */
    fun listOwnerGroups(onResponse: (OwnGroupData) -> Unit) {
        //获取我有权限的群组列表
        autoDispose(
            groupSetRepository.listOwnerGroups().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(ListOwnerGroupsSuccess(onResponse), ListOwnerGroupsError(onResponse))
    }


    /**
     * Errors go to NetErrorNotifier's single shared key rather than to tag. No schedulers are set
     * here, so handlers run on whatever thread the repository stream emits on.
     */
    fun getGroupApplyCount(tag: String, GroupId: String, time: Long) {
        //群申请数量
        val user = appDataSource.user()
        autoDispose(
            groupSetRepository.getGroupApplyCount(user.id, GroupId, time)
        ).subscribe(GroupApplyCountSuccess(tag), NetErrorNotifier)
    }


    /**
     * Pages by startId and pageSize. useItems is not put in the request but is copied onto the
     * posted GroupApplyUserData; isSuperGroup, default false, is forwarded to the repository.
     */
    fun getGroupApplyMyList(
        tag: String,
        groupId: String,
        pageSize: Int,
        startId: String,
        useItems: Boolean,
        isSuperGroup: Boolean = false
    ) {
        //群审核
        val user = appDataSource.user()
        val groupApplyUserListRequest = GroupUserRequest(
            userId = user.id,
            groupId = groupId,
            startId = startId,
            maxItems = pageSize
        )
        autoDispose(
            groupSetRepository.getGroupApplyMyList(groupApplyUserListRequest, isSuperGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(GroupApplyMyListSuccess(useItems,tag), GroupApplyMyListError(tag))
    }


    /**
     * Acts as the signed-in user. Success posts to tag plus GroupApplyStatue's class name, and
     * failure posts Resource.error under tag alone.
     */
    fun agreeUseApply(
        tag: String,
        GroupId: String, OpUserId: String
    ) {
        //同意成为用户
        val user = appDataSource.user()
        autoDispose(
            groupSetRepository.agreeUserApply(user.id, GroupId, OpUserId)
        ).subscribe(AgreeUseApplySuccess(tag), AgreeUseApplyError(tag))
    }

    /**
     * Observers of the tag key on GroupLiveBus get OpUserId on success and an empty string on
     * failure.
     */
    fun kickUser(
        tag: String,
        GroupId: String, OpUserId: String
    ) {
        //踢出成员
        val user = appDataSource.user()
        autoDispose(
            groupSetRepository.kickUser(user.id, GroupId, OpUserId)
        ).subscribe(KickUserSuccess(OpUserId, tag), KickUserError(tag))
    }


    /**
     * Always requests the first page: empty StartID, 10 items, owner included. This
     * GroupUserRequest is the main.data type, not the imported group.data one.
     */
    fun getGroupMembers(
        groupId: String,
        onResponse: (GroupUserData) -> Unit
    ) {
        //群成员第一页
        val user = appDataSource.user()
        val groupUserListRequest = cn.garbevel.syyapp.main.data.GroupUserRequest(
            UserId = user.id,
            GroupId = groupId,
            StartID = "",
            LimitNum = 10,
            NeedOwner = true
        )
        autoDispose(
            groupSetRepository.getGroupUserList(groupUserListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(GroupMembersSuccess(onResponse), GroupMembersError(onResponse))
    }


    /**
     * Uses the same request type as getGroupMembers but is paged by the caller. Failures post an
     * empty GroupUserData under the success key, so observers see an empty page rather than an
     * error.
     */
    fun postGroupUserList(
        tag: String,
        groupId: String,
        pageSize: Int,
        startId: String = ""
    ) {
        //所有成员
        val user = appDataSource.user()
        val groupUserListRequest = cn.garbevel.syyapp.main.data.GroupUserRequest(
            UserId = user.id,
            GroupId = groupId,
            StartID = startId,
            LimitNum = pageSize,
            NeedOwner = true
        )
        autoDispose(
            groupSetRepository.getGroupUserList(groupUserListRequest)
        ).subscribe(GroupUserListSuccess(tag), GroupUserListError(tag))
    }

    /**
     * pageName serves as the tag for the key. isForPC is always sent as true, and failures post an
     * empty GroupManagerData to that same key.
     */
    fun postGroupManagerList(
        pageName: String,
        groupId: String
    ) {
        //群管理员
        val user = appDataSource.user()
        autoDispose(
            groupSetRepository.getGroupManagerList(
                GroupManagerRequest(
                    isForPC = true,
                    userId = user.id,
                    groupId = groupId
                )
            )
        ).subscribe(
            GroupManagerListSuccess(pageName),
            GroupManagerListError(pageName)
        )
    }

    /**
     * Unlike postGroupUserList, this uses the group.data GroupUserRequest, lets the caller set
     * needOwner and calls getGroupUserListNoCatch. Failures post Resource.error under the bare tag
     * instead of empty data.
     */
    fun postGroupManagerUserList(
        tag: String,
        groupId: String,
        pageSize: Int,
        startId: String,
        needOwner: Boolean
    ) {
        val user = appDataSource.user()
        autoDispose(
            groupSetRepository.getGroupUserListNoCatch(
                GroupUserRequest(
                    userId = user.id,
                    groupId = groupId,
                    startId = startId,
                    maxItems = pageSize,
                    needOwner = needOwner
                )
            )
        ).subscribe(
            GroupManagerUserListSuccess(tag),
            GroupManagerUserListError(tag)
        )
    }


    /**
     * Outcomes arrive only on GroupLiveBus key receiver_group_set_manager_add: either the
     * response, or SimpleData(isNullData = true) for an empty response or any failure.
     */
    fun addManager(GroupId: String, OpUserIds: Array<String>) {
        //添加管理员
        autoDispose(
            groupSetRepository.addManager(
                userId = appDataSource.user().id,
                groupId = GroupId,
                opUserIds = OpUserIds
            )
        ).subscribe(
            AddManagerSuccess,
            AddManagerError
        )
    }

    /**
     * Mirrors addManager on key receiver_group_set_manager_del, with the same isNullData fallback.
     */
    fun kickManager(GroupId: String, OpUserIds: Array<String>) {
        //删除管理员
        autoDispose(
            groupSetRepository.kickManager(
                userId = appDataSource.user().id,
                groupId = GroupId,
                opUserIds = OpUserIds
            )
        ).subscribe(
            KickManagerSuccess,
            KickManagerError
        )
    }

    /**
     * On success, the callback gets the new owner's userId and the stored group detail is updated.
     * On failure, it gets an empty string and the database is left unchanged.
     */
    fun changeOwner(groupId: String, userId: String, onResult: (String) -> Unit) {
        //修改群主
        autoDispose(
            groupSetRepository.changeOwner(
                groupId,
                userId
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
        ).subscribe(
            {
                // The callback runs before the database write, which is launched on Dispatchers.IO
                // and finishes later, so reading group detail inside onResult may still show the
                // old owner.
                onResult(userId)
                viewModelScope.launch(Dispatchers.IO) {
                    mainDb.groupDetailDao().groupOwnerChanged(groupId, userId)
                }
            },
            ChangeOwnerError(onResult)
        )
    }

    /**
     * Failures and empty responses both reach the callback as an empty NotActiveMemberData.
     */
    fun notActiveMember(groupId: String, onResponse: (NotActiveMemberData) -> Unit) {
        //获取群不活跃群员
        autoDispose(
            groupSetRepository.notActiveMember(
                groupId
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        ).subscribe(
            NotActiveMemberSuccess(onResponse),
            NotActiveMemberError(onResponse)
        )
    }


    /**
     * The repository takes userId first and GroupId second, the reverse of this method's order.
     * Failures yield an empty GroupApplyStatue.
     */
    fun followerJoinSuperGroup(
        GroupId: String,
        userId: String,
        onResponse: (GroupApplyStatue) -> Unit
    ) {
        //粉丝加入超级群
        autoDispose(
            groupSetRepository.followerJoinSuperGroup(userId, GroupId).observeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
        ).subscribe(FollowerJoinSuperGroupSuccess(onResponse), FollowerJoinSuperGroupError(onResponse))
    }

    /**
     * Success is reported as (toGroupId, 1). An ApiErrorException with code 403 gives (toGroupId,
     * 403), and any other error gives (toGroupId, -1).
     */
    fun addUser2SubGroup(
        fromGroupId: String,
        toGroupId: String,
        opUserId: String,
        onResponse: (Pair<String, Int>) -> Unit
    ) {
        //个人迁移分群
        autoDispose(
            groupSetRepository.addUser2SubGroup(fromGroupId, toGroupId, opUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(
            AddUserToSubGroupComplete(onResponse, toGroupId),
            AddUserToSubGroupError(onResponse, toGroupId)
        )
    }

    /**
     * Follows the same result convention as addUser2SubGroup.
     */
    fun redirectJoin(
        fromGroupId: String,
        toGroupId: String,
        opUserId: String,
        onResponse: (Pair<String, Int>) -> Unit
    ) {
        autoDispose(
            groupSetRepository.redirectJoin(
                fromGroupId = fromGroupId, toGroupId = toGroupId, opUserId = opUserId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(
            RedirectJoinComplete(onResponse, toGroupId),
            RedirectJoinError(onResponse, toGroupId)
        )
    }

    /**
     * Sends only the members' userIds. An empty response reports succeed = true, and any failure
     * reports succeed = false.
     */
    fun kickMembers(
        groupId: String,
        members: List<GroupUser>,
        onResponse: (KickMemberResult) -> Unit
    ) {
        // Ids keep the list's order and duplicates, and an empty list still sends a request.
        val param = arrayListOf<String>()
        for (i in members) {
            param.add(i.userId)
        }
        autoDispose(
            groupSetRepository.kickMembers(groupId, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(
            KickMembersSuccess(onResponse),
            KickMembersError(onResponse)
        )
    }
}
