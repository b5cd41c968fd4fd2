/*
 * Backs the group screens: each public method reads the current user from appDataSource, sends one
 * request through groupDataSource and publishes the outcome into a private MutableLiveData, which
 * screens observe through a read-only getter. Each request is wrapped in autoDispose from
 * RxViewModel before it is subscribed, and results are published with postValue, which may be
 * called from any thread. An absent result is replaced by a freshly built empty object through
 * orElse. Failures go either to a separate Resource.error channel or, for some lists and manager
 * changes, into the same data channel as an empty or default value.
 */
package cn.garbevel.syyapp.module_group

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.syyapp.module_group.data.CreateGroupRequest
import cn.garbevel.syyapp.module_group.data.DelGroupRelationData
import cn.garbevel.syyapp.module_group.data.GroupApplyCount
import cn.garbevel.syyapp.module_group.data.GroupApplyStatue
import cn.garbevel.syyapp.module_group.data.GroupApplyUserData
import cn.garbevel.syyapp.module_group.data.GroupDataSource
import cn.garbevel.syyapp.module_group.data.GroupFeedShowNumData
import cn.garbevel.syyapp.module_group.data.GroupInfoData
import cn.garbevel.syyapp.module_group.data.GroupListData
import cn.garbevel.syyapp.module_group.data.GroupManagerData
import cn.garbevel.syyapp.module_group.data.GroupManagerRequest
import cn.garbevel.syyapp.module_group.data.GroupMemberData
import cn.garbevel.syyapp.module_group.data.GroupMessageData
import cn.garbevel.syyapp.module_group.data.GroupMessageList
import cn.garbevel.syyapp.module_group.data.GroupMessageListRequest
import cn.garbevel.syyapp.module_group.data.GroupPactAgreeData
import cn.garbevel.syyapp.module_group.data.GroupRelationRequest
import cn.garbevel.syyapp.module_group.data.GroupUserData
import cn.garbevel.syyapp.module_group.data.GroupUserRequest
import cn.garbevel.syyapp.module_group.data.SimpleData
import cn.garbevel.syyapp.group.data.delGroupRelationRequest

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.data.SingleMutableLiveData
import com.android.base.utils.common.WithData
import com.android.base.utils.common.Lang
import com.android.base.utils.common.NoData
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.EventGroupInfo
import com.app.base.data.models.GroupTag

import cn.garbevel.library.net.exception.ApiErrorException

/**
 * Hilt builds this through the ViewModelInject constructor and injects both data sources. The user
 * is read from appDataSource on every call rather than cached, so each request carries the user
 * signed in at that moment.
 */
class GroupViewModule @ViewModelInject constructor(
    private val groupDataSource: GroupDataSource,
    private val appDataSource: AppDataSource
) : RxViewModel() {

    /**
     * A failure posts an empty GroupMemberData here instead of an error, so observers get a value
     * for every finished load and must treat an empty object as "nothing loaded".
     */
    private val groupMembers: MutableLiveData<GroupMemberData> = MutableLiveData()
    fun getGroupMembers(): LiveData<GroupMemberData> = groupMembers

    //群管理员列表
    private val groupManagers: SingleMutableLiveData<GroupManagerData> = SingleMutableLiveData()
    fun getGroupManagers(): LiveData<GroupManagerData> = groupManagers

    //申请入群列表
    private val applyUsers: MutableLiveData<GroupApplyUserData> = MutableLiveData()
    fun getApplyUsers(): LiveData<GroupApplyUserData> = applyUsers

    /**
     * Neither createError nor createErrors is written or exposed by any method in this class.
     */
    private val createError: MutableLiveData<Resource<Any>> = MutableLiveData()
    private val applyMyError: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getApplyMyError(): LiveData<Resource<Any>> = applyMyError

    /**
     * Receives the failures of loadGroupApplyList, while that method's successful pages go to
     * applyUsers.
     */
    private val applyMyStatus: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getApplyMyStatus(): LiveData<Resource<Any>> = applyMyStatus
    private val createGroupStatus: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getCreateGroupStatus(): LiveData<Resource<Any>> = createGroupStatus

    //创群返回的数据 获得id infoID
    private val groupInfo: MutableLiveData<GroupInfoData> = MutableLiveData()
    fun getGroupInfo(): LiveData<GroupInfoData> = groupInfo

    //获得群信息
    private val groupInfoStatus: MutableLiveData<GroupInfoData> = MutableLiveData()
    fun getGroupInfoStatus(): LiveData<GroupInfoData> = groupInfoStatus

    //获得入群申请数
    private val applyCount: MutableLiveData<GroupApplyCount> = MutableLiveData()
    fun getApplyCount(): LiveData<GroupApplyCount> = applyCount

    //同意入群申请
    private val agreeApplyStatus: MutableLiveData<GroupApplyStatue> = MutableLiveData()
    fun getAgreeApplyStatus(): LiveData<GroupApplyStatue> = agreeApplyStatus

    //踢人 踢掉用户
    private val kickUserStatus: MutableLiveData<GroupApplyStatue> = MutableLiveData()
    fun getKickUserStatus(): LiveData<GroupApplyStatue> = kickUserStatus

    //踢掉管理员
    private val kickManagerResult: MutableLiveData<SimpleData> = MutableLiveData()
    fun getKickManagerResult(): LiveData<SimpleData> = kickManagerResult

    //添加管理员
    private val addManagerResult: MutableLiveData<SimpleData> = MutableLiveData()
    fun getAddManagerResult(): LiveData<SimpleData> = addManagerResult

    //解散群
    private val dismissStatus: MutableLiveData<GroupApplyStatue> = MutableLiveData()
    fun getDismissStatus(): LiveData<GroupApplyStatue> = dismissStatus


    private val createErrors: MutableLiveData<Resource<Any>> = MutableLiveData()

    private val updateError: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getUpdateError(): LiveData<Resource<Any>> = updateError
    /**
     * Shared by updateGroupDesc, updateGroupName and updateGroupAgree, so an observer cannot tell
     * from the value alone which update produced it. The same holds for updateError.
     */
    private val groupInfoUpdate: MutableLiveData<GroupInfoData> = MutableLiveData()
    fun getGroupInfoUpdate(): LiveData<GroupInfoData> = groupInfoUpdate
    private val loadListError: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getLoadListError(): LiveData<Resource<Any>> = loadListError

    private val agreeError: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getAgreeError(): LiveData<Resource<Any>> = agreeError
    private val userListError: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getUserListError(): LiveData<Resource<Any>> = userListError

    private val groupUserData: MutableLiveData<GroupUserData> = MutableLiveData()
    fun getGroupUserData(): LiveData<GroupUserData> = groupUserData
    /**
     * Written by loadGroupInfo, loadApplyCount and kickUser alike, so any of those three failing
     * shows up here.
     */
    private val kickError: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getKickError(): LiveData<Resource<Any>> = kickError
    private val dismissError: MutableLiveData<Resource<Any>> = MutableLiveData()
    fun getDismissError(): LiveData<Resource<Any>> = dismissError

    private val feedShowNum: SingleMutableLiveData<GroupFeedShowNumData> = SingleMutableLiveData()
    fun getFeedShowNum(): LiveData<GroupFeedShowNumData> = feedShowNum

    private val feedNumError: SingleMutableLiveData<Resource<Any>> = SingleMutableLiveData()
    fun getFeedNumError(): LiveData<Resource<Any>> = feedNumError

    //子群列表
    private val groupList: MutableLiveData<GroupListData> = MutableLiveData()
    fun getGroupList(): LiveData<GroupListData> = groupList

    //删除群关联
    private val delRelationData: MutableLiveData<DelGroupRelationData> = MutableLiveData()
    fun getDelRelationData(): LiveData<DelGroupRelationData> = delRelationData

    //更新群关联审核状态
    private val relationState: MutableLiveData<SimpleData> = MutableLiveData()
    fun getRelationState(): LiveData<SimpleData> = relationState


    /**
     * show is passed through to the data source untouched, alongside the current user's id and the
     * group id.
     */
    fun updateShowFeedNum(groupId: String, show: Int) {
        val userData = appDataSource.user()
        autoDispose(groupDataSource.updateGroupShowFeedNum(userData.id, groupId, show))
            .subscribe({
                // An empty response still posts a default GroupFeedShowNumData, so the observer
                // always hears back on success.
                feedShowNum.postValue(it.orElse(GroupFeedShowNumData()))

            }) {
                feedNumError.postValue(Resource.error(it))
            }
    }

    fun loadAllGroupMembers(groupId: String, isOpen: Boolean) {
        autoDispose(groupDataSource.getGroupAllMembers(groupId, isOpen))
            .subscribe({
                groupMembers.postValue(it.orElse(GroupMemberData()))
            }, {
                // Errors are swallowed into an empty member list, so the UI shows an empty list
                // rather than an error state.
                groupMembers.postValue(GroupMemberData())
            })
    }

    fun loadGroupManagers(groupId: String) {
        val userData = appDataSource.user()
        // The request is built from the current user's id and groupId, with a fixed leading true
        // flag that no caller can change.
        val request = GroupManagerRequest(true, userData.id, groupId)
        autoDispose(groupDataSource.getGroupManagerList(request))
            .subscribe({
                groupManagers.postValue(it.orElse(GroupManagerData()))
            }, {
                // As with members, a failed manager load posts an empty GroupManagerData rather
                // than an error.
                groupManagers.postValue(GroupManagerData())
            })
    }

    /**
     * 创建群
     */
    fun createGroup(name: String) {
        val userData = appDataSource.user()
        val request = CreateGroupRequest(userData.id, name)
        autoDispose(groupDataSource.createGroup(request))
            .subscribe({
                // orElse guarantees a non-null value here, so the let below always runs on success
                // and always posts the event.
                val data = it.orElse(GroupInfoData())
                groupInfo.postValue(data)
                data?.let {
                    // Broadcasts the new group's info on the app event bus, with false as the
                    // first EventGroupInfo argument, so screens not observing this view model also
                    // learn of the creation.
                    AppContext.eventBus()
                        .post(EventGroupInfo(false, it.info))
                }
            }) {
                // Only failures reach createGroupStatus. Success is signalled through groupInfo
                // and the event bus instead.
                createGroupStatus.postValue(Resource.error(it))
            }
    }


    /**
     * 同意入群申请
     */
    fun agreeUserApply(groupId: String, userId: String) {
        // The current user is sent as the approver, together with the group and the applicant
        // userId.
        val userData = appDataSource.user()
        autoDispose(
            groupDataSource.agreeUserApply(
                userData.id,
                groupId, userId
            )
        ).subscribe({
            agreeApplyStatus.postValue(it.orElse(GroupApplyStatue()))
        }, {
            agreeError.postValue(Resource.error(it))
        })
    }

    /**
     * 请求入群申请列表
     */
    fun loadGroupApplyList(groupId: String, limit: Int, lastId: String) {
        val userData = appDataSource.user()
        // lastId is the paging cursor and limit the page size. GroupUserRequest takes them in the
        // order (user, group, lastId, limit).
        val request = GroupUserRequest(userData.id, groupId, lastId, limit)
        autoDispose(groupDataSource.getGroupApplyMyList(request)).subscribe(
            {
                // Each page replaces the previous value, so observers must append pages
                // themselves.
                applyUsers.postValue(it.orElse(GroupApplyUserData()))
            }, {
                applyMyStatus.postValue(Resource.error(it))
            })
    }

    /**
     * 获得指定id的群信息
     */
    fun loadGroupInfo(groupId: String, isMember: Boolean) {
        val user = appDataSource.user()
        // isMember is forwarded as given and chooses which view of the group the data source
        // fetches.
        autoDispose(groupDataSource.getGroupInfo(user.id, groupId, isMember))
            .subscribe({ groupInfoStatus.postValue(it.orElse(GroupInfoData())) }, {
                kickError.postValue(Resource.error(it))
            })
    }

    /**
     * 获得申请数量
     */
    fun loadApplyCount(groupId: String, time: Long) {
        val user = appDataSource.user()
        // time is forwarded with the user and group ids; the count comes back as GroupApplyCount,
        // with an empty default when absent.
        autoDispose(groupDataSource.getGroupApplyCount(user.id, groupId, time))
            .subscribe({ applyCount.postValue(it.orElse(GroupApplyCount())) }, {
                kickError.postValue(Resource.error(it))
            })
    }

    /**
     * 踢掉用户
     */
    /** A member removed from the group's web member page; the result comes as kickUser's. */
    fun removeGroupMember(groupId: String, userId: String) = kickUser(groupId, userId)

    // The tag the web member page switches to (GroupWebFragment keeps the last successful one).
    private val groupTag: MutableLiveData<Resource<GroupTag>> = MutableLiveData()
    fun groupTagLiveData(): LiveData<Resource<GroupTag>> = groupTag

    /**
     * id is the member to remove, while user.id identifies who performs the removal.
     */
    fun kickUser(groupId: String, id: String) {
        val user = appDataSource.user()
        autoDispose(groupDataSource.kickUser(user.id, groupId, id))
            .subscribe({
                kickUserStatus.postValue(it.orElse(GroupApplyStatue()))
            }, {
                kickError.postValue(Resource.error(it))
            })
    }

    /**
     * 踢掉管理员
     */

    fun kickManagers(groupId: String, ids: Array<String>) {
        val user = appDataSource.user()
        autoDispose(groupDataSource.kickManager(user.id, groupId, ids))
            .subscribe({
                // On failure the same SimpleData(true) is posted as for an empty success, so
                // observers receive an identical value in both cases.
                kickManagerResult.postValue(it.orElse(SimpleData(true)))
            }, {
                kickManagerResult.postValue(SimpleData(true))
            })
    }

    /**
     * 添加管理员
     */

    fun addManagers(groupId: String, ids: Array<String>) {
        val user = appDataSource.user()
        autoDispose(groupDataSource.addManager(user.id, groupId, ids))
            .subscribe({
                // Mirrors kickManagers: failures post SimpleData(true) into addManagerResult too,
                // so no separate error channel exists for adding managers.
                addManagerResult.postValue(it.orElse(SimpleData(true)))
            }, {
                addManagerResult.postValue(SimpleData(true))
            })
    }

    val names: MutableList<String> = ArrayList()


    /**
     * 解散群
     */
    fun dismissGroup(groupId: String) {
        // Success goes to dismissStatus and failure to dismissError, so a screen must observe both
        // to learn the outcome.
        val user = appDataSource.user()
        autoDispose(groupDataSource.dismissGroup(user.id, groupId))
            .subscribe({
                dismissStatus.postValue(it.orElse(GroupApplyStatue()))
            }, {
                dismissError.postValue(Resource.error(it))
            })
    }

    /**
     * The updated group comes back as GroupInfoData on the shared groupInfoUpdate channel, as in
     * the two methods below.
     */
    fun updateGroupDesc(groupId: String, text: String) {
        val user = appDataSource.user()
        autoDispose(groupDataSource.updateGroupDesc(user.id, groupId, text))
            .subscribe({ groupInfoUpdate.postValue(it.orElse(GroupInfoData())) }, {
                updateError.postValue(Resource.error(it))
            })
    }

    fun updateGroupName(groupId: String, name: String) {
        val user = appDataSource.user()
        autoDispose(groupDataSource.updateGroupName(user.id, groupId, name))
            .subscribe({ groupInfoUpdate.postValue(it.orElse(GroupInfoData())) }, {
                updateError.postValue(Resource.error(it))
            })
    }

    /**
     * agree is sent as a Boolean here, unlike setGroupSticky, which converts its flag to 1 or 0
     * itself.
     */
    fun updateGroupAgree(groupId: String, agree: Boolean) {
        val user = appDataSource.user()
        autoDispose(groupDataSource.updateGroupAgree(user.id, groupId, agree))
            .subscribe({ groupInfoUpdate.postValue(it.orElse(GroupInfoData())) }, {
                updateError.postValue(Resource.error(it))
            })
    }

    /**
     * 获得群用户列表
     */
    fun loadGroupUsers(groupId: String, limit: Int, last: String, onlineUser: Boolean) {
        val user = appDataSource.user()
        // Unlike loadGroupApplyList, this adds onlineUser as a fifth argument, so the same request
        // type serves both lists.
        val request = GroupUserRequest(user.id, groupId, last, limit, onlineUser)
        autoDispose(groupDataSource.getGroupUserListNoCatch(request)).subscribe(
            {
                groupUserData.postValue(it.orElse(GroupUserData()))
            }, { userListError.postValue(Resource.error(it)) })
    }

    /**
     * 子群列表
     */

    fun loadGroupList(groupId: String, lastId: String, isSub: Boolean) {
        val userId = appDataSource.user().id
        // Named arguments are used, so parameter order in GroupRelationRequest does not matter
        // here.
        val request = GroupRelationRequest(
            fromUserId = userId,
            lastId = lastId,
            groupId = groupId
        )
        if (isSub) {
            autoDispose(groupDataSource.getRelationSuperGroupList(request)).subscribe(
                {
                    groupList.postValue(it.orElse(GroupListData()))
                },
                {
                    // A failed load posts an empty GroupListData, so the list is cleared rather
                    // than left showing the other direction's old data.
                    groupList.postValue(GroupListData())
                }
            )
        } else {
            autoDispose(groupDataSource.getRelationSubGroupList(request)).subscribe({
                groupList.postValue(it.orElse(GroupListData()))
            }, {
                groupList.postValue(GroupListData())
            })
        }

    }


    /**
     * 删除关联群
     */
    fun deleteGroupRelation(subGroupId: String, superGroupId: String) {
        val userId = appDataSource.user().id
        // delGroupRelationRequest takes the super group first, then the sub group, reversed from
        // this method's own parameter order.
        val request = delGroupRelationRequest(superGroupId, subGroupId, userId)
        autoDispose(groupDataSource.delGroupRelation(request)).subscribe({
            // The fallback is marked with isNullData = true, and a failure posts the same marked
            // object, so observers can check that flag for "no data".
            delRelationData.postValue(it.orElse(DelGroupRelationData(isNullData = true)))
        }, {
            delRelationData.postValue(DelGroupRelationData(isNullData = true))
        })
    }

    /**
     * The outcome is reported through the statusCode callback instead of LiveData: (true, 1) on
     * success, or false with a code on failure.
     */
    fun setGroupSticky(group_id: String, top_status: Boolean, statusCode: (Boolean, Int) -> Unit) {
        val userData = appDataSource.user()
        // The Boolean is sent as an Int: true becomes 1 and false becomes 0.
        val status = if (top_status) 1 else 0
        autoDispose(groupDataSource.groupSticky(userData.id, group_id, status)
        ).subscribe(
            {
                statusCode.invoke(true, 1)
            },
            {
                // an API error reports its own code, any other failure reports -1
                val throwable = Lang.ifNonNull(it as? ApiErrorException) {
                    statusCode.invoke(false, code)
                }
                when (throwable) {
                    is NoData -> statusCode.invoke(false, -1)
                    is WithData<*> -> throwable.data
                }
            })
    }

    /**
     * 更新关联群状态
     */
    fun updateRelationState(subGroupId: String, superGroupId: String, state: Int) {
        // This request carries no user id; only the two group ids and the new state are sent.
        autoDispose(groupDataSource.updateGroupRelationState(subGroupId, superGroupId, state)).subscribe(
            { relationState.postValue(it.orElse(SimpleData(true))) },
            {
                // Failures post SimpleData(true), the same value as an empty success.
                relationState.postValue(SimpleData(true))
            }
        )
    }


    //新人公约留言
    private val groupMessages: MutableLiveData<GroupMessageList> = MutableLiveData()
    fun groupMessageList(): LiveData<GroupMessageList> = groupMessages
    private val ownerMessage: MutableLiveData<GroupMessageData> = MutableLiveData()
    fun headerMessage(): LiveData<GroupMessageData> = ownerMessage
    /**
     * messagesRefresh is exposed through refreshMessages but is never posted to by any method in
     * this class.
     */
    private val messagesRefresh: SingleMutableLiveData<Boolean> = SingleMutableLiveData()
    fun refreshMessages(): LiveData<Boolean> = messagesRefresh
    private val joinApply: SingleMutableLiveData<GroupPactAgreeData> = SingleMutableLiveData()
    fun joinApplyResult(): LiveData<GroupPactAgreeData> = joinApply

    /**
     * One page of the group's pact messages from startId (empty for the first page). The first page
     * also hands on the owner's message, which heads the list.
     */
    fun loadGroupMessages(groupId: String, limit: Int, startId: String) {
        // startId is the paging cursor and limit the page size. The current user's id is read at
        // call time.
        val request = GroupMessageListRequest(appDataSource.user().id, groupId, startId, limit)
        autoDispose(groupDataSource.getGroupMessageList(request))
            .subscribe({
                val data = it.orElse(GroupMessageList())
                // Only the first page, identified by an empty startId, updates ownerMessage, so
                // later pages leave the header as it was. A first page without an owner leaves any
                // earlier header in place.
                if (startId.isEmpty()) {
                    data.owner?.let { owner -> ownerMessage.postValue(owner) }
                }
                // The whole page object is posted, including its owner field, so list observers
                // receive the owner too.
                groupMessages.postValue(data)
            }) {
                loadListError.postValue(Resource.error(it))
            }
    }

    /**
     * Agrees to the pact with the user's message, which applies to join the group.
     */
    fun applyJoinGroup(groupId: String, text: String) {
        // The pact agreement and the join application are one request, carrying the user's text
        // with the group id.
        autoDispose(groupDataSource.agreeGroupPact(appDataSource.user().id, groupId, text))
            .subscribe({
                joinApply.postValue(it.orElse(GroupPactAgreeData()))
            }) {
                // Failures go to applyMyError, exposed through getApplyMyError, not to joinApply,
                // so joinApply only ever carries a result object.
                applyMyError.postValue(Resource.error(it))
            }
    }
}
