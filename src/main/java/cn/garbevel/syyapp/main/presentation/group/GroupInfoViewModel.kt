/*
 * Serves the group screens by running network calls through MainRepository and reading or writing
 * cached group records through MainDb. Results go back in one of two ways: through a callback the
 * caller passes, or through a ResourceBus channel named by a caller tag joined to a data class
 * name. When a response is empty, each method puts in a default object, and most also do so on
 * error, so callback receivers get an object instead of null. Several requests first read the
 * current user id from appDataSource.user(). Room work runs in coroutines, while network work runs
 * as Rx subscriptions registered through autoDispose.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope

import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.group.data.GroupUserWrapper
import cn.garbevel.syyapp.main.data.ActivityMainRequest
import cn.garbevel.syyapp.main.data.AddBulletinData
import cn.garbevel.syyapp.main.data.AllGroupUserWrapper
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.BulletinDataWrapper
import cn.garbevel.syyapp.main.data.CompleteData
import cn.garbevel.syyapp.main.data.GroupAppEntryData
import cn.garbevel.syyapp.main.data.GroupState
import cn.garbevel.syyapp.main.data.HomeBannerReq
import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.data.LptGroupData
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.common.SchemeArgument
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HomeBannerData
import com.app.base.data.api.InMemberResponse
import com.app.base.data.api.SimpleResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.GroupInfo
import com.app.base.livedata.base.ResourceBus
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.log.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hilt injects the constructor. appDataSource is public, and the methods here use it only to read
 * the current user's id.
 */
class GroupInfoViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val mainDb: MainDb,
    private val mainRepository: MainRepository
) : RxViewModel() {

    private var mainGroupLoadCount = 0

    fun postActivityMainList(
        groupId: String,
        isFromSuperGroup: Boolean = false,
        pageName: String
    ) {
        Logger.log(">>>>groupId.=$groupId,IsFromSuperGroup=$isFromSuperGroup")
        // A super-group call exits before any request, so the request built below is only ever
        // sent with IsFromSuperGroup set to false.
        if (isFromSuperGroup) return
        val user = appDataSource.user()
        val activityMainRequest = ActivityMainRequest(user.id, groupId, 20, IsFromSuperGroup = isFromSuperGroup)
        autoDispose(mainRepository.postActivityMainList(activityMainRequest))
            .subscribe({
                // An empty result becomes an empty IntroActivityList, so subscribers always get an
                // object.
                val data = it.orElse(IntroActivityList())
                // the event name is the tag followed by the data class name
                if (pageName.isEmpty()) {
                    Logger.log("NetEventCenter.send : tag不可为空")
                } else {
                    // For example, pageName "home" gives the channel
                    // "homecn.garbevel.syyapp.main.data.IntroActivityList". Subscribers must build
                    // the same string with the fully qualified name.
                    val eventName: String? = pageName + IntroActivityList::class.java.name
                    ResourceBus.getChannel(eventName ?: IntroActivityList::class.java.name).postValue(data)
                }
            }, {
                // Errors go to a fixed event name instead of the page-specific channel, so any
                // listener for them gets failures from every page.
                ResourceBus.postEvent(Resource.error(it), "receiver_net_error_group_activity_list")
            })
    }


    fun reqHomeBanner(homeBannerReq: HomeBannerReq, loadComplete: ((HomeBannerData) -> Unit)? = null) {
        autoDispose(mainRepository.reqHomeBanner(homeBannerReq))
            .subscribe({
                // Both an empty result and a failure hand the callback the same blank
                // HomeBannerData(null, ""), so the caller cannot tell them apart.
                loadComplete?.invoke(it.orElse(HomeBannerData(null,"")))
            }, {
                loadComplete?.invoke(HomeBannerData(null,""))
                Logger.error("error:$it")
            })
    }

    /**
     * The callback's Int reports the outcome. It is 1 on success, the server's code when the
     * failure is an ApiErrorException, and -1 for any other error such as a network failure.
     */
    fun addBoard(item: AddBulletinData, showToast: Boolean = true, onResponse : (data: BulletinData, code:Int) -> Unit) {
        autoDispose(
            mainRepository.addBoard(item.GroupID,item.RelationID,item.Type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            if(showToast){
                // The toast shows only on success and only when showToast is true. The failure
                // paths show nothing, so the caller must report errors itself.
                BaseTipsManager.showMessage("已加入")
            }
            onResponse.invoke(it.orElse(BulletinData()),1)
        },{
            if(it is ApiErrorException){
                onResponse.invoke(BulletinData(),it.code)
            }else{
                onResponse.invoke(BulletinData(),-1)
            }
        })
    }

    fun loadGroupEntryApp(GroupID: String, loadComplete: ((GroupAppEntryData) -> Unit)? = null){
        autoDispose(mainRepository.loadGroupEntryApp(GroupID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe({
                // An empty result and an error both become GroupAppEntryData(null, false).
                loadComplete?.invoke(it.orElse(GroupAppEntryData(null,false)))
            },{
                loadComplete?.invoke(GroupAppEntryData(null,false))
            })
    }


    fun listBoard(GroupID: String,loadComplete: ((BulletinDataWrapper) -> Unit)? = null){
        autoDispose(mainRepository.listBoard(GroupID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe({
                // Failures are logged, and the callback still gets an empty BulletinDataWrapper,
                // so the UI shows an empty board list rather than an error.
                loadComplete?.invoke(it.orElse(BulletinDataWrapper()))
            },{
                loadComplete?.invoke(BulletinDataWrapper())
                Logger.error("error:$it")
            })
    }

    fun removeBoard(ID: String, showToast: Boolean = true,onResponse : (str:String) -> Unit){
        autoDispose(mainRepository.removeBoard(ID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe({
                if(showToast){
                    BaseTipsManager.showMessage("已移除")
                }
                // On success the callback gets back the same ID that was removed. On failure it
                // gets an empty string, which is the only failure signal.
                onResponse.invoke(ID)
            },{
                onResponse.invoke("")
            })
    }

    /**
     * The ids list is passed through in the order given. The Boolean callback only reports whether
     * the call completed without error.
     */
    fun saveBoardRank(groupId: String, ids: List<String>,onResponse: (Boolean) -> Unit){
        autoDispose(mainRepository.saveBoardRank(groupId,ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            onResponse(true)
        },{
            onResponse(false)
        })
    }

    fun getGroupFromLocal(groupId: String, onResult: (BaseGroupInfo?) -> Unit){
        // The DAO read runs on the IO dispatcher, and the callback is then launched on Main. Both
        // run in viewModelScope, so a cleared ViewModel cancels them. onResult gets null when no
        // row matches groupId.
        viewModelScope.launch(Dispatchers.IO){
            val groupDetail = mainDb.groupDetailDao().getGroupDetail(groupId)
            viewModelScope.launch(Dispatchers.Main) {
                onResult(groupDetail)
            }
        }
    }

    fun exitGroup(groupId: String){
        // This runs without waiting for a result: there is no callback, and the caller learns
        // nothing about the DAO outcome.
        viewModelScope.launch(Dispatchers.IO) {
            mainDb.groupDetailDao()
                .exitGroup(groupId)
        }
    }

    fun updateGroupState(groupId: String, state: Int, onResult: (BaseGroupInfo?) -> Unit){
        // This runs in GlobalScope, so the read-modify-write continues after the ViewModel is
        // cleared. onResult is called on the IO worker thread, not on Main.
        GlobalScope.launch(Dispatchers.IO) {
            var group = mainDb.groupDetailDao().getGroupDetail(groupId)
            // The state is changed and saved only when a cached row exists. If none exists,
            // nothing is written and onResult gets null.
            group?.apply {
                this.state=state
                mainDb.groupDetailDao().updateGroups(groups = mutableListOf(this))
            }
            onResult(group)
        }
    }

    fun getGroupInfo(GroupId: String,pageName: String){
        // This passes straight to getSuperGroupInfo, so both names lead to the same request and
        // the same channel.
        getSuperGroupInfo(GroupId,pageName)
    }

    /**
     * This makes the same repository call as getSuperGroupInfo but answers through a callback on
     * the main thread. Errors give a blank GroupInfoData.
     */
    fun getGroupInfoCallback(GroupId: String,onResponse: (res:GroupInfoData) -> Unit){
        val user = appDataSource.user()
        autoDispose(mainRepository.getGroupInfo(user.id, GroupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            )
            .subscribe({
                onResponse(it.orElse(GroupInfoData()))
            },{
                onResponse(GroupInfoData())
            })
    }

    fun getSuperGroupInfo(GroupId: String,pageName: String){
        val user = appDataSource.user()
        // No schedulers are applied here, so the subscription runs on whatever threads the
        // repository's stream uses.
        autoDispose(mainRepository.getGroupInfo(user.id, GroupId))
            .subscribe({
                val data = it.orElse(GroupInfoData())
                if (pageName.isEmpty()) {
                    Logger.log("NetEventCenter.send : tag不可为空")
                } else {
                    val eventName: String? = pageName + GroupInfoData::class.java.name
                    ResourceBus.getChannel(eventName ?: GroupInfoData::class.java.name).postValue(data)
                }
            }, {
                // Failures go to a fixed event name, separate from the pageName-based success
                // channel.
                ResourceBus.postEvent(Resource.error(it), "receiver_net_error_group_info")
            })
    }

    fun currUserOfGroup(groupId: String, onResponse: (res: GroupUserWrapper) -> Unit) {
        autoDispose(mainRepository.currUserOfGroup(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            // Both an empty result and an error give a blank GroupUserWrapper, and the error's
            // stack trace is printed.
            onResponse(it.orElse(GroupUserWrapper()))
        }, {
            onResponse(GroupUserWrapper())
            it.printStackTrace()
        })
    }

    fun followSuperGroup(groupId: String, onResponse: (res:SimpleResponse) -> Unit) {
        autoDispose(mainRepository.followSuperGroup(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            onResponse(it.orElse(SimpleResponse()))
        }, {
            // Errors print the stack trace and yield SimpleResponse(false).
            it.printStackTrace()
            onResponse(SimpleResponse(false))
        })
    }

    fun cancelFollowSuperGroup(groupId: String,onResponse: (res:SimpleResponse) -> Unit){
        autoDispose(mainRepository.cancelFollowSuperGroup(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            // Here an empty result is read as success, SimpleResponse(true), while
            // followSuperGroup falls back to SimpleResponse(). Only errors give false.
            onResponse(it.orElse(SimpleResponse(true)))
        }, {
            it.printStackTrace()
            onResponse(SimpleResponse(false))
        })
    }

    fun getGroupState(groupId: String,tag: String){
        val user = appDataSource.user()
        // This runs without explicit schedulers, like the other bus-based methods.
        autoDispose(mainRepository.getGroupState(user.id, groupId)).subscribe({
            val data = it.orElse(GroupState())
            if (tag.isEmpty()) {
                Logger.log("NetEventCenter.send : tag不可为空")
            } else {
                // This channel uses simpleName, not the full class name, so tag "x" gives
                // "xGroupState". Subscribers must match that form.
                val eventName: String? = tag + GroupState::class.java.simpleName
                ResourceBus.getChannel(eventName ?: GroupState::class.java.name).postValue(data)
            }
        },{
            // Errors are only sent to the crash-reporting service. Nothing is posted to the
            // channel, so subscribers get no failure event.
            CrashReport.postCatchedException(RuntimeException("剪切板解析失败",it))
        })
    }

    fun checkInGroup(item: SchemeArgument, onResponse: (response: InMemberResponse) -> Unit){
        autoDispose(
            mainRepository.reqInMember(item.groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            // A fallback response is not a member and carries the argument's postId and
            // bzGroupType.
            val response = it.orElse(InMemberResponse(false,item.postId,item.bzGroupType))
            // postId is always overwritten with the scheme argument's value, even when the server
            // returned its own value.
            response.postId = item.postId
            onResponse(response)
        },{
            val response = InMemberResponse(false,item.postId,item.bzGroupType)
            onResponse(response)
            Logger.error("error:$it")
        })
    }

    fun getGroupApplyJoinMeCount(
        GroupId: String,
        time: Long,
        pageName: String,
        checkPopUp: Boolean = false,
        onResponse: ((GroupApplyCount) -> Unit)?=null
    ) {
        val user = appDataSource.user()
        autoDispose(
            mainRepository.getGroupApplyCount(user.id, GroupId, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            val res = it.orElse(GroupApplyCount())
            // In pop-up mode the count is copied into countAfterPop, and nothing is delivered when
            // it is zero. For example, a count of 0 reaches neither the callback nor the channel,
            // while a count of 3 is delivered with countAfterPop set to 3.
            if (checkPopUp) {
                res.countAfterPop = res.count
                if (res.countAfterPop > 0) {
                    // A non-null callback takes priority, so the channel is used only when
                    // onResponse is null.
                    if(onResponse!=null){
                        onResponse.invoke(res)
                    }else{
                        if (pageName.isEmpty()) {
                            Logger.log("NetEventCenter.send : tag不可为空")
                        } else {
                            val eventName: String? = pageName + GroupApplyCount::class.java.name
                            ResourceBus.getChannel(eventName ?: GroupApplyCount::class.java.name).postValue(res)
                        }
                    }
                }
            } else {
                // Outside pop-up mode every result is delivered, zero included, and countAfterPop
                // is left as the response set it.
                if(onResponse!=null){
                    onResponse.invoke(res)
                }else{
                    if (pageName.isEmpty()) {
                        Logger.log("NetEventCenter.send : tag不可为空")
                    } else {
                        val eventName: String? = pageName + GroupApplyCount::class.java.name
                        ResourceBus.getChannel(eventName ?: GroupApplyCount::class.java.name).postValue(res)
                    }
                }
            }
        }, {
            // On error a blank GroupApplyCount is delivered whatever checkPopUp is, so a failure
            // can reach the UI even when a zero count would not have.
            if(onResponse!=null){
                onResponse.invoke(GroupApplyCount())
            }else{
                val count = GroupApplyCount()
                if (pageName.isEmpty()) {
                    Logger.log("NetEventCenter.send : tag不可为空")
                } else {
                    val eventName: String? = pageName + GroupApplyCount::class.java.name
                    ResourceBus.getChannel(eventName ?: GroupApplyCount::class.java.name).postValue(count)
                }
            }
        })
    }

    fun loadAllMembers(tag: String,groupId: String?) {
        // TextUtils.isEmpty treats null as empty, so the !! below cannot throw.
        if (TextUtils.isEmpty(groupId)) return
        autoDispose(mainRepository.allMembers(groupId!!, true, true))
            .subscribe({
                // A null member list is replaced with an empty one before posting, so subscribers
                // can iterate it directly.
                if (it.members == null) it.members = arrayListOf()
                if (tag.isEmpty()) {
                    Logger.log("NetEventCenter.send : tag不可为空")
                } else {
                    val eventName: String? = tag + AllGroupUserWrapper::class.java.name
                    ResourceBus.getChannel(eventName ?: AllGroupUserWrapper::class.java.name).postValue(it)
                }
            }, {
                // Errors go to the raw tag, with no class name added, so they use a different
                // event name from the success channel.
                ResourceBus.postEvent(Resource.error(it), tag)
            })
    }

    fun setGroupInfoRead(groupinfo: GroupInfo){
        // This only changes the object passed in. Nothing is saved to the database or sent to the
        // server.
        groupinfo.unreadNum = 0
    }

    fun completeTask(GroupId: String, time: Int,pageName: String) {
        val user = appDataSource.user()
        autoDispose(mainRepository.completeTask(user.id, GroupId, time))
            .subscribe({
                // The posted CompleteData is built from the time argument, not from the server
                // response, so subscribers receive the value the caller sent.
                val data = CompleteData(time)
                if (pageName.isEmpty()) {
                    Logger.log("NetEventCenter.send : tag不可为空")
                } else {
                    val eventName: String? = pageName + CompleteData::class.java.name
                    ResourceBus.getChannel(eventName ?: CompleteData::class.java.name).postValue(data)
                }
            }, {
            })
    }

    fun checkSubgroups(groupId: String){
        val user = appDataSource.user()
        // The third argument is always an empty string here.
        autoDispose(mainRepository.checkSubGroups(user.id,groupId, ""))
            .subscribe({
                // An empty response is treated as a successful check.
                val data = it.orElse(LptGroupData(succeed = true))
                if ("receiver_net_activity_detail_check_sub_group".isEmpty()) {
                    Logger.log("NetEventCenter.send : tag不可为空")
                } else {
                    // The channel name is the fixed literal followed by the class's simpleName,
                    // "LptGroupData". Subscribers need exactly that string.
                    val eventName: String? = "receiver_net_activity_detail_check_sub_group" + LptGroupData::class.java.simpleName
                    ResourceBus.getChannel(eventName ?: LptGroupData::class.java.name).postValue(data)
                }
            }, {
                // An error posts succeed = false to the same channel as success, so one subscriber
                // handles both outcomes by reading succeed.
                val data = LptGroupData(succeed = false)
                if ("receiver_net_activity_detail_check_sub_group".isEmpty()) {
                    Logger.log("NetEventCenter.send : tag不可为空")
                } else {
                    val eventName: String? = "receiver_net_activity_detail_check_sub_group" + LptGroupData::class.java.simpleName
                    ResourceBus.getChannel(eventName ?: LptGroupData::class.java.name).postValue(data)
                }
            })
    }
}
