/*
 * Loads pages of group messages from the local message DAO on an IO dispatcher, fills in missing
 * group names and images from the base-info and group-detail DAOs, and hides messages the user
 * removed. Results reach the screen either through a caller's callback or through MessageBus
 * channels. A per-group "deleted up to" timestamp map is read from stable storage at construction,
 * updated by removeMsg and applied by filterGroupMsg, so it is guarded with synchronized. For a
 * single group, the group info and role are fetched from MainRepository before the database page
 * is read. Super group invitation calls report through ResourceBus tag channels or callbacks.
 */
package cn.garbevel.syyapp.main.presentation.message

import timber.log.Timber

import android.text.TextUtils
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.MessagePuller
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.syyapp.main.data.RelationState
import cn.garbevel.syyapp.main.data.SuperGroupOperatorInvitationInfo
import cn.garbevel.syyapp.main.data.SuperGroupOperatorInvitationStatus
import cn.garbevel.syyapp.main.data.UpdateReadMessage
import cn.garbevel.syyapp.main.events.MessageBus
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.DispatcherProvider
import com.android.base.data.Resource
import com.android.base.utils.common.ifNotEmpty
import com.app.base.AppContext
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SuperGroupRelationInvitationResponse
import com.app.base.data.app.StorageManager
import com.app.base.data.models.GroupInfo
import com.app.base.livedata.base.ResourceBus
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageViewModel @ViewModelInject constructor(
    private val messagePuller: MessagePuller,
    private val dispatcherProvider: DispatcherProvider,
    private val mainRepository: MainRepository,
    private val storageManager: StorageManager,
    private val mainDb: MainDb
) : RxViewModel() {

    val dao = messagePuller.messageDao

    val groupDao = messagePuller.groupDetailDao

    val baseInfoDao = messagePuller.baseInfoDao

    /**
     * Maps a group id to the createTime of the message the user removed; filterGroupMsg drops that
     * group's messages created at or before this time.
     */
    val groupMsgDelTimeKv = mutableMapOf<String, Long>()

    private var _groupInfo: GroupInfo? = null
    val currentGroupInfo get() = _groupInfo

    /**
     * -1 until a group page loads; loadMessageDb sets it to the group info state, or to -2 when no
     * info is held, which isGroupRemove reports.
     */
    private var isInCurrentGroupState = -1
    private var _groupRole = RoleEnum.NORMAL

    val currentGroupRole get() = _groupRole

    val inGroupState get() = isInCurrentGroupState


    /**
     * Guard against overlapping page loads: each load method claims its flag with compareAndSet
     * and clears it in its finally block.
     */
    var loadMessageState = AtomicBoolean(false)
    var loadSuperGroupMessageState = AtomicBoolean(false)

    init {
        // The key includes the current user id, so each account keeps its own removal map;
        // removeMsg writes to the same key.
        val key_group_del_msg_time =
            "key_group_del_msg_time_${AppContext.appLocator.appDataSource.user().id}"
        val groupMsgDelTime = storageManager.stableStorage().getString(key_group_del_msg_time)
        Timber.d(">>>>>:$groupMsgDelTime")
        if (!TextUtils.isEmpty(groupMsgDelTime)) {
            // A TypeToken keeps the generic key and value types so Gson builds a String to Long
            // map.
            val type = object : TypeToken<LinkedHashMap<String, Long>>() {}.type
            val gson: LinkedHashMap<String, Long> = GsonUtils.fromJson(groupMsgDelTime, type)
            if (gson.isNotEmpty()) {
                groupMsgDelTimeKv.putAll(gson)
            }
        }
    }

    /**
     * Posts the group's total message count to "receiver_msg_count", then one page on the List
     * class-name channel; the offset is pageStart * pageSize, so pageStart 2 with pageSize 20
     * reads rows 40 to 59.
     */
    private fun loadMessageDb(groupId: String, pageSize: Int, pageStart: Int) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val messageCountByGroup = dao.getMessageCountByGroup(groupId)

            MessageBus.getChannel("receiver_msg_count").postValue(messageCountByGroup)


            val loadMessagesForGroup =
                dao.loadMessagesForGroup(groupId, pageStart * pageSize, pageSize)

            // Updated before the page is posted, so observers of the list read the group state for
            // this load.
            isInCurrentGroupState =
                if (_groupInfo != null) _groupInfo!!.state else -2

            MessageBus.getChannel(List::class.java.name).postValue(loadMessagesForGroup)
        }
    }

    /**
     * Example: with the map {g1: 1000}, a g1 message at 900 is dropped, while one at 1200 is kept
     * and the g1 entry is removed from memory only, not from storage. Any later g1 message in the
     * same list then passes whatever its time.
     */
    fun filterGroupMsg(msgList: List<GroupMessageVO>): MutableList<GroupMessageVO> {
        val list = mutableListOf<GroupMessageVO>()
        synchronized(groupMsgDelTimeKv) { msgList.forEach {
            if (groupMsgDelTimeKv.containsKey(it.groupId)) {
                val time = groupMsgDelTimeKv[it.groupId]!!
                // Strict comparison: a message whose createTime equals the stored time is still
                // hidden.
                if (time < it.createTime) {
                    //移除
                    groupMsgDelTimeKv.remove(it.groupId)
                    list.add(it)
                }
            } else {
                list.add(it)
            }
        } }
        return list
    }


    /**
     * Delivers on the main thread; both an error and an empty response give the caller
     * RelationState(-1).
     */
    fun getRelationType(
        subGroupId: String,
        superGroupId: String,
        onResponse: (RelationState) -> Unit
    ) {
        autoDispose(
            mainRepository.getRelationType(subGroupId, superGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
            .subscribe({ response ->
                onResponse.invoke(response.orElse(RelationState(-1)))
            }, { e ->
                onResponse.invoke(RelationState(-1))
            })
    }


    fun isGroupRemove(): Boolean {
        return isInCurrentGroupState == -2
    }

    /**
     * Only states 1, 2 and 3 count as being in the group; -1 and -2 do not.
     */
    fun isInGroup(): Boolean {
        return isInCurrentGroupState in 1..3
    }

    /**
     * If a load is already running, the call returns at once and neither the callback nor the bus
     * receives anything. Otherwise the callback, when given, runs on the IO dispatcher thread.
     * When no callback is given, the filtered list goes to "receiver_msg_list_normal".
     */
    fun loadMessagesForGroup(
        pageStart: Int,
        pageSize: Int,
        loadComplete: ((messageList: List<GroupMessageVO>) -> Unit)? = null
    ) {
        //正在加载时直接返回

        if (!loadMessageState.compareAndSet(false, true)) {
            return
        }

        Timber.d(">>>>>MessageLoad start:${pageStart}  end:$pageSize")


        viewModelScope.launch(dispatcherProvider.io()) {
            loadMessageState.set(true)
            val messages = mutableListOf<GroupMessageVO>()

            try {
                val loadMessages = dao.loadMessagesFilterGroup(
                    pageStart * pageSize,
                    pageSize,
                    groupMsgDelTimeKv
                )

                loadMessages.ifNotEmpty {
                    forEach {
                        // Name and cover come from base info only when the message has no group
                        // name and base info has a non-empty name.
                        if (TextUtils.isEmpty(it.groupName) && !TextUtils.isEmpty(it.groupId)) {
                            val baseInfo = baseInfoDao.getBaseInfo(it.groupId)
                            if (baseInfo != null && !TextUtils.isEmpty(baseInfo.name)) {
                                it.groupName = baseInfo.name
                                it.groupImage = baseInfo.groupCover
                            }
                        }

                        // A stored group detail overrides the image, using its avatar when its
                        // image is empty.
                        if (!TextUtils.isEmpty(it.groupId)) {
                            val bzBaseInfo = groupDao.getGroupDetail(it.groupId)
                            bzBaseInfo?.let { bz ->
                                it.groupImage = if (TextUtils.isEmpty(bz.image)) {
                                    bz.avatar
                                } else {
                                    bz.image
                                }
                            }
                        }

                        val messageVO = toGroupMessageVO(groupDao, it)
                        // A red dot shows for an unread super group message newer than the stored
                        // "clickCreateTime". Its default is 0, so before any click every unread
                        // message of this kind qualifies.
                        if (messageVO.isSuperNoStickyMessage) {
                            val longparam = AppContext.appLocator.storageManager.userStorage()
                                .getLong("clickCreateTime", 0)
                            //未读 并且 创建时间晚于上次点击时间
                            messageVO.isSuperGroupEntranceRedDotShown =
                                !messageVO.isRead && messageVO.createTime > longparam
                        }
                        messages.add(messageVO)
                        Timber.i(
                            ">>>>>,CreateTime:${Date(it.createTime).toLocaleString()}-----" +
                                    "groupName=${it.groupName},BZGroupType=${it.bzGroupType}"
                        )
                    }
                }

            } finally {
                // Runs even when a DAO call throws, so the messages gathered so far are still
                // delivered and the flag is cleared, but the exception itself still propagates.
                Timber.d(">>>>>load finish size:${messages.size}")

                val filterMsg = filterGroupMsg(messages)

                if (loadComplete == null) {
                    MessageBus.postList("receiver_msg_list_normal", filterMsg)
                } else {
                    loadComplete.invoke(filterMsg)
                }
                // Cleared last so a new load can start only after this page has been delivered.
                loadMessageState.set(false)
            }
        }
    }

    fun loadMessagesForGroupId(
        groupId: String,
        pageSize: Int,
        pageStart: Int
    ) {
        Timber.d(">>>>groupId=$groupId,pageSize=$pageSize,pageStart=$pageStart")
        // The first page clears the cached info and role, then refetches them. If the fetch fails,
        // info stays null and the group state becomes -2. Later pages reuse the cached info.
        if (pageStart == 0) {
            _groupInfo = null
            _groupRole = RoleEnum.NORMAL
            val user = AppContext.appLocator.appDataSource.user()
            autoDispose(mainRepository.getGroupInfo(user.id, groupId, true))
                .subscribe({
                    // An empty response falls back to a default GroupInfoData; the database page
                    // is loaded on both success and error.
                    var data = it.orElse(GroupInfoData())
                    _groupRole = data.role
                    _groupInfo = data.info
                    _groupInfo?.operateResult = data.operateResult
                    loadMessageDb(groupId, pageSize, pageStart)
                }, {
                    loadMessageDb(groupId, pageSize, pageStart)
                })
        } else {
            loadMessageDb(groupId, pageSize, pageStart)
        }

    }

    /**
     * Works like loadMessagesForGroup, but it does not apply the group-detail image or the red-dot
     * rule.
     */
    fun loadMessagesForSuperGroups(
        pageStart: Int,
        pageSize: Int,
        loadComplete: ((messageList: List<GroupMessageVO>) -> Unit)? = null
    ) {
        if (!loadSuperGroupMessageState.compareAndSet(false, true)) {
            return
        }


        Timber.tag("MessageLoad")
            .d("MessageLoad start:${pageStart}  end:$pageSize")
        viewModelScope.launch(dispatcherProvider.io()) {
            loadSuperGroupMessageState.set(true)
            val loadMessages = mutableListOf<GroupMessageVO>()

            try {
                //load super group
                dao.loadNoStickySuperGroups(
                    pageStart * pageSize,
                    pageSize
                )?.ifNotEmpty {
                    forEach {
                        if (TextUtils.isEmpty(it.groupName) && !TextUtils.isEmpty(it.groupId)) {
                            val baseInfo = baseInfoDao.getBaseInfo(it.groupId)
                            if (baseInfo != null && !TextUtils.isEmpty(baseInfo.name)) {
                                it.groupName = baseInfo.name
                                it.groupImage = baseInfo.groupCover
                            }
                        }

                        val mVo = toGroupMessageVO(groupDao, it)
                        loadMessages.add(mVo)
                        Timber.i(
                            ">>>>>,CreateTime:${Date(it.createTime).toLocaleString()}-----" +
                                    "groupName=${it.groupName},BZGroupType=${it.bzGroupType}"
                        )
                    }
                }
            } finally {
                Timber.tag("MessageLoad")
                    .d("load finish size:${loadMessages.size}")
                if (loadComplete == null) {
                    val filterMsg = filterGroupMsg(loadMessages)
                    MessageBus.postList("receiver_msg_list_super", filterMsg)
                } else {
                    // The callback receives the unfiltered list; filterGroupMsg runs only on the
                    // bus path.
                    loadComplete.invoke(loadMessages)
                }
                loadSuperGroupMessageState.set(false)
            }
        }
    }

    fun updateMessage(newMessage: MessageV2) {

        viewModelScope.launch(dispatcherProvider.io()) {
            dao.updateMessage(newMessage)
        }


    }

    /**
     * For each message in turn, sends the read ack and then marks that message read by oId, all on
     * one IO coroutine.
     */
    fun postReadMessageAck(list: List<MessageV2>) {
        viewModelScope.launch(dispatcherProvider.io()) {
            list.forEach { msg ->
                messagePuller.sendMessageAck(msg)
                dao.updateReadState(UpdateReadMessage(msg.oId, true))
            }
        }
    }

    /**
     * Records the removal time and marks the item read in memory before any IO. The background
     * step then saves the whole map under the per-user key. It also acks and marks read the unread
     * messages among the group's first 10 stored messages.
     */
    fun removeMsg(msg: GroupMessageVO) {

        synchronized(groupMsgDelTimeKv) { groupMsgDelTimeKv[msg.groupId] = msg.createTime }

        msg.isRead = true

        viewModelScope.launch(Dispatchers.IO) {
            val loadMessages =
                dao.loadMessagesForGroup(msg.groupId, 0, 10)


            val key_group_del_msg_time =
                "key_group_del_msg_time_${AppContext.appLocator.appDataSource.user().id}"

            storageManager.stableStorage()
                .putString(
                    key_group_del_msg_time,
                    synchronized(groupMsgDelTimeKv) { GsonUtils.toJson(groupMsgDelTimeKv) }
                )
            val unRead = loadMessages.filter { !it.isRead }

            if (unRead.isNotEmpty()) {
                unRead.forEach {
                    messagePuller.sendMessageAck(it)
                    mainDb.messageV2Dao().updateMsgReadState(it.oId, true)
                }
            }
        }
    }

    fun setCallbackMessageGroupId(groupId: String) {
        // Tells listeners on "receiver_msg_read" which group's messages were read.
        MessageBus.getChannel("receiver_msg_read").postValue(groupId)
    }


    fun startFetchMessagePull(loadComplete: (() -> Unit)? = null) {
        // The optional callback is passed straight to the puller, which decides when it runs.
        messagePuller.manulFetchMessage(loadComplete)
    }

    /**
     * 以 tag + 类名 作为事件名发送结果, tag 为空时只打印日志
     */
    private inline fun <reified T> sendToTag(tag: String, value: T) {
        if (tag.isEmpty()) {
            Timber.d("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            // Example: tag "inv" with SuperGroupOperatorInvitationInfo posts on the channel
            // "invSuperGroupOperatorInvitationInfo".
            ResourceBus.getChannel(tag + T::class.java.simpleName).postValue(value)
        }
    }

    /**
     * 超级群 管理员 邀请用户/关联群
     * @param tag String 事件标签,返回值用于发送通知和接收
     * @param superGroupId String 超级群ID
     * @param InviteUserID String 邀请用户ID
     */
    fun superGroupOperatorInvitation(
        tag: String,
        superGroupId: String,
        InviteUserID: String
    ) {
        autoDispose(
            mainRepository.superGroupOperatorInvitation(
                superGroupId,
                InviteUserID
            )
        ).subscribe({
            // Success goes to the tag plus class-name channel, while the error below goes to the
            // plain tag channel, so listeners must watch both names.
            sendToTag<SuperGroupOperatorInvitationInfo>(tag, it.orElse(SuperGroupOperatorInvitationInfo()))
        }, {
            Timber.d("superGroupOperatorInvitation call error: ${it.localizedMessage}")
            ResourceBus.postEvent(Resource.error(it), tag)
        })
    }

    /**
     *超级群 获取 管理员 邀请用户/关联群 邀请信息
     * @param tag String
     * @param ID String
     */
    fun superGroupOperatorInvitationStatus(
        tag: String,
        ID: String,
        onResponse: (data: SuperGroupOperatorInvitationStatus) -> Unit
    ) {
        // A success goes only to the callback, with an empty response replaced by a default
        // status; an error goes only to the tag channel.
        autoDispose(
            mainRepository.superGroupOperatorInvitationStatus(
                ID
            )
        ).subscribe({
            onResponse.invoke(
                it.orElse(
                    SuperGroupOperatorInvitationStatus()
                )
            )
        },
            {
                ResourceBus.postEvent(Resource.error(it), tag)
            })
    }


    /**
     * 超级群 管理员 邀请用户/关联群
     * @param tag String
     * @param subGroupId String
     * @param superGroupId String
     * @param InviteUserID String
     */
    fun superGroupRelationInvitation(
        tag: String,
        subGroupId: String,
        superGroupId: String,
        InviteUserID: String
    ) {
        autoDispose(
            mainRepository.superGroupRelationInvitation(
                subGroupId,
                superGroupId,
                InviteUserID
            )
        ).subscribe({
            sendToTag<SuperGroupRelationInvitationResponse>(
                tag,
                it.orElse(
                    SuperGroupRelationInvitationResponse()
                )
            )
        }, {
            // On error the same channel receives an empty default response, so a receiver can tell
            // failure only by the content.
            sendToTag<SuperGroupRelationInvitationResponse>(
                tag,
                SuperGroupRelationInvitationResponse()
            )
        })
    }

    /**
     * 超级群 管理员 邀请用户/关联群
     * @param subGroupId String
     * @param superGroupId String
     * @param InviteUserID String
     */
    fun superGroupRelationInvitation(
        subGroupId: String,
        superGroupId: String,
        InviteUserID: String,
        onResponse: (data: SuperGroupRelationInvitationResponse) -> Unit
    ) {
        // Switches to the main thread for the callback; on error only a log line is written and
        // the callback is not called.
        autoDispose(
            mainRepository.superGroupRelationInvitation(
                subGroupId,
                superGroupId,
                InviteUserID
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        ).subscribe({
            onResponse.invoke(it.orElse(SuperGroupRelationInvitationResponse()))
        }, {
            Timber.d("superGroupRelationInvitation call error: ${it.localizedMessage}")
        })
    }
}
