package cn.garbevel.syyapp.group

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.Logger
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.group.data.DelGroupRelationData
import cn.garbevel.syyapp.group.data.GroupApplyStatue
import cn.garbevel.syyapp.group.data.GroupFeedShowNumData
import cn.garbevel.syyapp.group.data.GroupListData
import cn.garbevel.syyapp.group.data.GroupRelationshipData
import cn.garbevel.syyapp.group.data.GroupRelationshipRequest
import cn.garbevel.syyapp.group.data.GroupSetRepository
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.group.data.delGroupRelationRequest
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverCompression
import cn.garbevel.syyapp.main.data.MainDb
import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.data.postError
import com.android.base.data.postLoading
import com.app.base.AppContext
import com.app.base.data.api.GroupInfoData
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.EventGroupInfo
import com.app.base.livedata.base.ResourceBus
import com.app.base.upload.UploadJobManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The group settings screens' view model: name, description, cover, invite switch, feed count,
 * pinning, exit/dismiss and the super-group relations. Results of a page's request go to the
 * ResourceBus channel named by the page name plus the data class name; failures go to
 * "receiver_net_error_group_set" (exit/dismiss: "receiver_net_error_group_dissolve").
 */
class GroupSetViewModel(
    private val repository: GroupSetRepository,
    private val appDataSource: AppDataSource,
    private val mainDb: MainDb,
    private val uploadJobManager: UploadJobManager,
    private val coverCompression: GroupCoverCompression
) : RxViewModel() {

    /** Super groups this group's relation was removed from while the settings page was open. */
    val relationGoneGroups = mutableListOf<String>()

    private val _uploadImageState = MutableLiveData<Resource<CustomCoverBean>>()
    val uploadImageState: LiveData<Resource<CustomCoverBean>> get() = _uploadImageState

    private val _groupInfoData = MutableLiveData<Resource<GroupInfoData>>()
    val groupInfoData: LiveData<Resource<GroupInfoData>> get() = _groupInfoData

    private fun <T> post(pageName: String, data: T, type: Class<*>) {
        ResourceBus.channel<T>(pageName + type.name).postValue(data)
    }

    private fun postError(error: Throwable, receiver: String = "receiver_net_error_group_set") {
        Logger.error("error: $error")
        ResourceBus.postEvent(Resource.error(error), receiver)
    }

    /** Tells the other screens that the group's name, description, cover or openness changed. */
    fun groupInfoChanged(info: ChangedGroupInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            mainDb.groupDetailDao().getGroupDetail(info.id)?.apply {
                name = info.name
                desc = info.desc
                image = info.img
                mainDb.groupDetailDao().updateGroups(groups = mutableListOf(this))
            }
        }
    }

    fun loadGroupDetailByIdFromDB(groupId: String, onResult: (BaseGroupInfo?) -> Unit) {
        viewModelScope.launch {
            val detail = withContext(Dispatchers.IO) { mainDb.groupDetailDao().getGroupDetail(groupId) }
            onResult(detail)
        }
    }

    /** Apply records between this group and super groups, newer than [time]. */
    fun getGroupApplyRelationshipList(pageName: String, groupId: String, relationType: Int, time: Long) {
        val request = GroupRelationshipRequest(groupId, "", time.toInt(), relationType)
        autoDispose(repository.getGroupApplyRelationshipList(request)).subscribe({
            post(pageName, it.orElse(GroupRelationshipData()), GroupRelationshipData::class.java)
        }, { postError(it) })
    }

    /**
     * A small group's super groups ([isSmallGroup]) or a super group's sub groups, a page after
     * [lastId]; [manager] asks only for groups the user manages. With [callBack] the result goes to
     * it, otherwise to the page's channel.
     */
    fun getRelationGroupList(
        pageName: String,
        groupId: String,
        lastId: String,
        isSmallGroup: Boolean = false,
        manager: Boolean = false,
        callBack: ((GroupListData) -> Unit)? = null
    ) {
        val params = mutableMapOf<String, Any>("GroupId" to groupId, "LastId" to lastId, "Limit" to 20)
        if (manager) params["Manager"] = true
        val source = if (isSmallGroup) repository.getRelationSuperGroupList(params)
        else repository.getRelationSubGroupList(params)
        autoDispose(source).subscribe({
            val data = it.orElse(GroupListData())
            if (callBack != null) callBack(data) else post(pageName, data, GroupListData::class.java)
        }, {
            postError(it)
            callBack?.invoke(GroupListData())
        })
    }

    fun delGroupRelation(pageName: String, groupId: String, superGroupId: String) {
        val request = delGroupRelationRequest(superGroupId, groupId, appDataSource.user().id)
        autoDispose(repository.delGroupRelation(request)).subscribe({
            relationGoneGroups.add(superGroupId)
            post(pageName, it.orElse(DelGroupRelationData(isNullData = true)), DelGroupRelationData::class.java)
        }, { postError(it) })
    }

    /** Invites, accepts or removes an operator of a super group; [onResult] tells success. */
    fun updateGroupOperatorState(
        pageName: String,
        superGroupId: String,
        inviteUserId: String,
        type: Int,
        onResult: (Boolean) -> Unit
    ) {
        autoDispose(repository.updateGroupOperatorState(superGroupId, inviteUserId, type)).subscribe({
            post(pageName, it.orElse(SimpleData(isNullData = true, type = type)), SimpleData::class.java)
            onResult(true)
        }, {
            postError(it)
            onResult(false)
        })
    }

    /** Agrees to (1) or declines (4) a relation; [onResult] gets 0 on success, else the error code. */
    fun updateGroupRelationState(
        pageName: String,
        subGroupId: String,
        superGroupId: String,
        relationType: Int,
        onResult: (Int) -> Unit
    ) {
        autoDispose(repository.updateGroupRelationState(subGroupId, superGroupId, relationType)).subscribe({
            post(pageName, it.orElse(SimpleData(isNullData = true, type = relationType)), SimpleData::class.java)
            onResult(0)
        }, {
            if (it is ApiErrorException) onResult(it.code) else {
                postError(it)
                onResult(-1)
            }
        })
    }

    /** Compresses and uploads a picked cover picture. */
    fun uploadPhoto(uri: Uri) {
        _uploadImageState.postLoading()
        viewModelScope.launch {
            try {
                val compressed = coverCompression.compress(uri)
                autoDispose(uploadJobManager.createFileUploadService().uploadFiles(listOf(compressed)))
                    .subscribe({
                        _uploadImageState.postValue(Resource.success(CustomCoverBean(uri, it.first().id)))
                    }, {
                        _uploadImageState.postError(it)
                    })
            } catch (e: Exception) {
                _uploadImageState.postError(e)
            }
        }
    }

    fun updateGroupCover(groupId: String, coverId: String) {
        autoDispose(repository.updateGroupImg(appDataSource.user().id, groupId, coverId)).subscribe({
            val data = it.orElse(GroupInfoData())
            _groupInfoData.postValue(Resource.success(data))
            AppContext.eventBus().post(EventGroupInfo(true, data.info))
        }, {
            _groupInfoData.postError(it)
        })
    }

    fun updateGroupName(pageName: String, groupId: String, name: String) {
        autoDispose(repository.updateGroupName(appDataSource.user().id, groupId, name)).subscribe({
            val data = it.orElse(GroupInfoData())
            post(pageName, data, GroupInfoData::class.java)
            AppContext.eventBus().post(EventGroupInfo(true, data.info))
        }, { postError(it) })
    }

    fun updateGroupDes(pageName: String, groupId: String, desc: String) {
        autoDispose(repository.updateGroupDesc(appDataSource.user().id, groupId, desc)).subscribe({
            val data = it.orElse(GroupInfoData())
            post(pageName, data, GroupInfoData::class.java)
            AppContext.eventBus().post(EventGroupInfo(true, data.info))
        }, { postError(it) })
    }

    /** Lets members invite others (or not); the new info goes to the settings page. */
    fun updateGroupAgree(groupId: String, agree: Boolean) {
        autoDispose(repository.updateGroupAgree(appDataSource.user().id, groupId, agree)).subscribe({
            post("groupSettings", it.orElse(GroupInfoData()), GroupInfoData::class.java)
        }, { postError(it) })
    }

    fun updateGroupShowFeedNum(pageName: String, groupId: String, showFeedNum: Int) {
        autoDispose(repository.updateGroupShowFeedNum(appDataSource.user().id, groupId, showFeedNum)).subscribe({
            post(pageName, it.orElse(GroupFeedShowNumData()), GroupFeedShowNumData::class.java)
        }, { postError(it) })
    }

    /** Pins (or unpins) the group; [onResult] gets success and the error code (0 on success). */
    fun setGroupTop(groupId: String, top: Boolean, onResult: (Boolean, Int) -> Unit) {
        autoDispose(repository.groupSticky(appDataSource.user().id, groupId, if (top) 1 else 0)).subscribe({
            onResult(true, 0)
        }, {
            onResult(false, if (it is ApiErrorException) it.code else -1)
        })
    }

    fun dismissGroup(pageName: String, groupId: String) {
        autoDispose(repository.dismissGroup(appDataSource.user().id, groupId)).subscribe({
            leaveGroupLocally(groupId)
            post(pageName, it.orElse(GroupApplyStatue()), GroupApplyStatue::class.java)
        }, { postError(it, "receiver_net_error_group_dissolve") })
    }

    /** Leaves the group; [onResult], when given, tells whether the server accepted it. */
    fun exitGroup(groupId: String, onResult: ((Boolean) -> Unit)? = null) {
        autoDispose(repository.exitGroup(appDataSource.user().id, groupId)).subscribe({
            leaveGroupLocally(groupId)
            onResult?.invoke(true)
        }, {
            postError(it, "receiver_net_error_group_dissolve")
            onResult?.invoke(false)
        })
    }

    /** Super groups the user is no longer in once a relation is removed: dropped from the local list. */
    fun exitSuperGroups(groupIds: List<String>) = groupIds.forEach { leaveGroupLocally(it) }

    private fun leaveGroupLocally(groupId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mainDb.groupDetailDao().exitGroup(groupId)
        }
    }
}
