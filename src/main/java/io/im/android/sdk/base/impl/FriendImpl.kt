/*
 * Manages the signed-in user's friends. Requests to add, delete or rename go to the server as HTTP
 * tasks; when they succeed, the local friend, edu friend, conversation, message and application
 * tables are updated and the listeners in ImCallBack are notified. syncFriendListToDb fetches the
 * full list and passes it to handleData, which writes it on an IO coroutine, either whole or
 * filtered to the users named in a WebSocket message. Merged reads put plain friends before edu
 * friends. Every database call goes through ImSdk.dbManager, so when no database is open nothing
 * is written and most reads come back empty.
 */
package io.im.android.sdk.base.impl

import cn.garbevel.library.net.HttpTask
import com.garbevel.lib.common.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import app.log.Logger
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.callback.ImCallBack
import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.base.db.JsonUtils
import io.im.android.sdk.base.net.AddFriendTask
import io.im.android.sdk.base.net.DelFriendTask
import io.im.android.sdk.base.net.EduFriendData
import io.im.android.sdk.base.net.FriendData
import io.im.android.sdk.base.net.FriendDataResponse
import io.im.android.sdk.base.net.FriendInfoResponse
import io.im.android.sdk.base.net.FriendListTask
import io.im.android.sdk.base.net.GetUserInfoTask
import io.im.android.sdk.base.net.NetEmptyBase
import io.im.android.sdk.base.net.OtherUserInfoResponse
import io.im.android.sdk.base.net.SetFriendRemarkTask
import io.im.android.sdk.base.utils.JsonUtil
import io.im.android.sdk.base.utils.ParamsUtil
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.EduFriendInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.FriendshipInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FriendImpl : FriendInterface {

    companion object {
        @Volatile
        private var mFriendImpl: FriendImpl? = null

        fun getInstance(): FriendImpl = instance

        /**
         * Without this JvmName the property getter would compile to getInstance(), which would
         * clash with the function above on the JVM.
         */
        @get:JvmName("instance")
        val instance: FriendImpl
            get() {
                // The @Volatile field and the second null check inside synchronized make
                // concurrent first callers share one instance.
                if (mFriendImpl == null) {
                    synchronized(FriendImpl::class.java) {
                        if (mFriendImpl == null) {
                            mFriendImpl = FriendImpl()
                        }
                    }
                }
                return mFriendImpl!!
            }
    }

    /**
     * Builds a map from userID to remark for the listener, taking plain friend remarks first; an
     * edu remark is added only when that user has no plain remark. For example, a user with plain
     * remark "Bob" and edu remark "Mr B" maps to "Bob". Users whose remarks are empty are left
     * out, and nothing is sent if the map ends up empty.
     */
    private fun callBackFriendRemark(data: FriendDataResponse) {
        val remarkMap = linkedMapOf<String, String>()
        data.items?.forEach {
            if (it.remark.isNotEmpty()) {
                remarkMap[it.friendUser.userID] = it.remark
            }
        }
        data.edu?.forEach {
            if (it.remark.isNotEmpty() && !remarkMap.containsKey(it.friendUser.userID)) {
                remarkMap[it.friendUser.userID] = it.remark
            }
        }
        if (!remarkMap.isNullOrEmpty()) {
            ImCallBack.onFriendshipListener?.onFriendRemarkMap(remarkMap)
        }
    }

    /**
     * Keeps only the entries whose user is the sender or receiver of the socket message, so a push
     * about one relationship writes only the matching rows; filterFriend applies the same test to
     * plain friends.
     */
    private fun filterEduFriend(
        data: List<EduFriendData>,
        wsData: IMProto.MsgData
    ): MutableList<EduFriendData> {
        val list = mutableListOf<EduFriendData>()
        for (item in data) {
            if (wsData.sendID == item.friendUser.userID || wsData.recvID == item.friendUser.userID) {
                list.add(item)
            }
        }
        return list
    }

    private fun filterFriend(
        data: List<FriendData>,
        wsData: IMProto.MsgData
    ): MutableList<FriendData> {
        val list = mutableListOf<FriendData>()
        for (item in data) {
            if (wsData.sendID == item.friendUser.userID || wsData.recvID == item.friendUser.userID) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Database writes run on Dispatchers.IO, so the caller returns before they finish.
     */
    private fun handleData(data: FriendDataResponse, wsData: IMProto.MsgData? = null) {
        // Returns at once when both lists are null or empty, so an empty server response writes
        // nothing and notifies no one.
        if ((data.items.isNullOrEmpty()) && (data.edu.isNullOrEmpty()))
            return
        GlobalScope.launch(Dispatchers.IO){
            // With a socket message, only the matching entries are written, and no remark map is
            // sent and the conversation list is not rebuilt. For content types other than the two
            // edu types, only plain friends are filtered and edu data in the response is ignored.
            if (wsData != null) {
                val finalData = FriendDataResponse()
                // content types 1401 and 1402 carry edu friend changes
                if (wsData.contentType == Constants.WS.EduAddTeacherFriendMsg || wsData.contentType == Constants.WS.EduAddStudentFriendMsg) {
                    data.edu?.let {
                        finalData.edu = filterEduFriend(it, wsData)
                    }
                } else {
                    finalData.items = filterFriend(data.items ?: emptyList(), wsData)
                }
                // Only insert is called here, so entries missing from the filtered response are
                // not deleted.
                friendDataToDb(finalData)
            } else {
                callBackFriendRemark(data)
                friendDataToDb(data)
                // This runs after the inserts in the same coroutine, so it starts only once they
                // have returned.
                ConversationImpl.instance.createConversationList()
            }
        }
    }

    /**
     * Reads the friend before deleting it so that the listener receives the removed row; when no
     * row existed, JsonUtil.toString is passed null.
     */
    private fun syncDataAfterDelFriend(userID: String) {
        val delFriend = ImSdk.dbManager?.friendDao()?.getFriendByUserId(userID)
        ImSdk.dbManager?.friendDao()?.deleteByUserId(userID)
        ImCallBack.onFriendshipListener?.onFriendDeleted(JsonUtil.toString(delFriend))

        // The conversation is also read before deletion and sent as a one-element list, and when
        // there is none no conversation event fires. The user's messages and application row are
        // deleted either way.
        val conversation = ImSdk.dbManager?.conversationDao()?.getSingleConversationByUserId(userID)
        conversation?.let {
            val delConversation = ArrayList<ConversationInfo>()
            delConversation.add(it)
            ImSdk.dbManager?.conversationDao()?.deleteByUserId(userID)
            ImCallBack.onConversationListener?.onConversationChanged(JsonUtil.toString(delConversation))
        }
        ImSdk.dbManager?.messageDao()?.deleteByUserId(userID)
        ImSdk.dbManager?.applicationDao()?.delete(userID)
    }

    /**
     * On success, an application record is created and the self apply list is synced before the
     * listener and the caller are told. On a server-side failure the error falls back to code 0
     * and empty text when the response has no error body.
     */
    override fun addFriend(callback: OnBase<String>, userId: String, userUrl: String, userName: String, reqMessage: String) {
        AddFriendTask(object : NetCallback<NetEmptyBase> {
            override fun onSuccess(result: NetEmptyBase) {

                if (result.isSuccess) {
                    val apply = ApplicationImpl.getInstance().createApplyData(userId, userName, userUrl)
                    ApplicationImpl.getInstance().syncSelfApplyList()
                    ImCallBack.onFriendshipListener?.onFriendApplicationAdded(JsonUtil.toString(apply))
                    callback.onSuccess(result.toString())
                } else {
                    val errCode = result.date?.errCode ?: 0
                    val errMsg = result.date?.errMsg ?: ""
                    callback.onError(errCode, errMsg)
                }
            }

            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                // Transport failures report the task's HTTP code rather than a server error code.
                callback.onError(httpTask.httpCode, errorMessage.toString())
            }

        }, userId, reqMessage).runPost()
    }

    /**
     * Merges plain friends and visible edu friends into one list, keeping the first entry for each
     * userID. Plain friends are added first, so they win. For example, a user in both tables
     * appears once, taken from the friend table, and an edu entry with showFriend false is
     * skipped.
     */
    override fun allFriendList(callback: OnBase<List<FriendInfo>>) {
        val allList = ArrayList<FriendInfo>()
        val foreignUserIDList = ArrayList<String>()
        val normalList = ImSdk.dbManager?.friendDao()?.loadFriends()
        normalList?.let {
            for (item in it) {
                if (!foreignUserIDList.contains(item.userID)) {
                    foreignUserIDList.add(item.userID)
                    allList.add(item)
                }
            }
        }
        val eduList = ImSdk.dbManager?.eduFriendDao()?.loadFriends()
        eduList?.let {
            for (item in it) {
                if(item.showFriend) {
                    if (!foreignUserIDList.contains(item.userID)) {
                        foreignUserIDList.add(item.userID)
                        allList.add(item.toFriendInfo())
                    }
                }
            }
        }
        callback.onSuccess(allList)
    }

    /**
     * Reports a relationship code in info.result. Any edu friend row returns 111 at once.
     * Otherwise the first application row for the user decides the code, together with whether a
     * plain friend row exists. With no applications, info is returned as constructed.
     */
    override fun checkFriend(callback: OnBase<FriendshipInfo>, userId: String) {
        // Fails with code 0 when no database is open, since every lookup below would give null.
        if(ImSdk.dbManager == null){
            callback.onError(0, "数据库异常")
            return
        }
        val info = FriendshipInfo()
        val edu = ImSdk.dbManager?.eduFriendDao()?.getFriendByUserId(userId)
        edu?.let {
            info.result = 111
            callback.onSuccess(info)
            return
        }
        val friend = ImSdk.dbManager?.friendDao()?.getFriendByUserId(userId)
        val apply = ImSdk.dbManager?.applicationDao()?.getApplicationByUserId((userId))
        apply?.let {
            // Only the first application is looked at, because the loop returns on its first pass.
            // With a friend row, handleResult 1 gives 1 and any other value gives 32; without one,
            // handleResult is passed through as it is.
            for (item in it) {
                if (friend != null) {
                    if (item.handleResult == 1) {
                        info.result = 1
                    } else {
                        info.result = 32
                    }
                } else {
                    info.result = item.handleResult
                }
                callback.onSuccess(info)
                return
            }
        }
        callback.onSuccess(info)
    }

    /**
     * Builds a FriendInfo from the three values without writing anything to the database.
     */
    override fun createFriend(userId: String, nickName: String, faceUrl: String): FriendInfo {
        val friendInfo = FriendInfo()
        friendInfo.userID = userId
        friendInfo.faceURL = faceUrl
        friendInfo.nickname = nickName

        return friendInfo
    }

    /**
     * The local cleanup in syncDataAfterDelFriend runs only after the server confirms the delete,
     * and before the caller's success callback.
     */
    override fun delFriend(callback: OnBase<String>, userId: String) {

        DelFriendTask(object : NetCallback<NetEmptyBase> {
            override fun onSuccess(result: NetEmptyBase) {
                if (result.isSuccess) {
                    syncDataAfterDelFriend(userId)
                    callback.onSuccess(result.toString())
                } else {
                    val errCode = result.date?.errCode ?: 0
                    val errMsg = result.date?.errMsg ?: ""
                    callback.onError(errCode, errMsg)
                }
            }

            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                callback.onError(httpTask.httpCode, errorMessage.toString())
            }

        }, userId).runPost()
    }

    /**
     * Returns visible edu friends with one entry per userID; when a user has rows under several
     * group and role keys, the first row loaded wins.
     */
    override fun eduFriendList(callback: OnBase<List<EduFriendInfo>>) {
        val allList = ArrayList<EduFriendInfo>()
        val foreignUserIDList = ArrayList<String>()
        val eduList = ImSdk.dbManager?.eduFriendDao()?.loadFriends()
        eduList?.let {
            for (item in it) {
                if(item.showFriend) {
                    if (!foreignUserIDList.contains(item.userID)) {
                        foreignUserIDList.add(item.userID)
                        allList.add(item)
                    }
                }
            }
        }
        callback.onSuccess(allList)
    }

    /**
     * Copies the relation-level fields onto each user object before inserting it, because only
     * friendUser is stored: the remark for plain friends, and also role, groupId and showFriend
     * for edu friends.
     */
    fun friendDataToDb(data: FriendDataResponse) {
        data.items?.let {
            for (item in it) {
                item.friendUser.remark = item.remark
                ImSdk.dbManager?.friendDao()?.insert(item.friendUser)
            }
        }
        data.edu?.let {
            for (item in it) {
                item.friendUser.remark = item.remark
                item.friendUser.role = item.role
                item.friendUser.groupId = item.groupId
                item.friendUser.showFriend = item.showFriend
                ImSdk.dbManager?.eduFriendDao()?.insert(item.friendUser)
            }
        }
    }

    /**
     * Collects IDs from the plain friend table only, so edu friends are not included. An empty
     * list is returned when no database is open.
     */
    override fun friendIdList(): MutableList<String> {
        val list = mutableListOf<String>()
        ImSdk.dbManager?.friendDao()?.loadFriends()?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    list.add(item.userID)
                }
            }
        }
        return list
    }

    override fun friendList(callback: OnBase<List<FriendInfo>>) {
        val result = ImSdk.dbManager?.friendDao()?.loadFriends()
        // A null result, as when no database is open, becomes an empty list, so the callback never
        // receives null.
        callback.onSuccess(if (result.isNullOrEmpty()) mutableListOf() else result)
    }

    override fun getFriendByUserId(userId: String): FriendInfo? {
        return ImSdk.dbManager?.friendDao()?.getFriendByUserId(userId)
    }

    /**
     * Looks in the edu table only when there is no plain friend row, so a plain friend with an
     * empty remark returns empty text without checking the edu row.
     */
    override fun getFriendRemark(userId: String): String {
        val friend = ImSdk.dbManager?.friendDao()?.getFriendByUserId(userId)
        if (friend != null) {
            val remark = friend.remark
            if (!remark.isNullOrEmpty()) {
                return remark
            }
        } else {
            val eduFriend = ImSdk.dbManager?.eduFriendDao()?.getFriendByUserId(userId)
            eduFriend?.let {
                val remark = it.remark
                if (!remark.isNullOrEmpty()) {
                    return remark
                }
            }
        }

        return ""
    }

    /**
     * Resyncs the friend list and the self applications, then fetches the user's profile and
     * pushes the name and avatar into conversations and messages. The remark sent along is taken
     * from the stored conversation, or is empty when there is none.
     */
    override fun onFriendInfoChanged(userId: String) {
        syncFriendListToDb()
        ApplicationImpl.getInstance().syncSelfApplyList(false)
        val id = ParamsUtil.buildOperationID()
        val userIDs = mutableListOf<String>()
        userIDs.add(userId)
        GetUserInfoTask(object : NetCallback<OtherUserInfoResponse> {
            override fun onSuccess(result: OtherUserInfoResponse) {
                if (result.isSuccess) {
                    result.data?.items?.let {
                        if (it.isNotEmpty()) {
                            val user = it[0]

                            // 同时更新到会话列表
                            val conversation = ImSdk.dbManager?.conversationDao()
                                ?.getSingleConversationByUserId(userId)
                            val faceInfo = FriendInfo()
                            faceInfo.faceURL = user.faceURL
                            faceInfo.nickname = user.nickname
                            faceInfo.userID = user.userID
                            faceInfo.remark = conversation?.remark ?: ""
                            ConversationImpl.instance.updateConversationFriendInfo(faceInfo)
                            MsgImpl.instance.updateMsgUserInfo(faceInfo)

                            // The listener is notified on a coroutine after a 200 ms delay, so it
                            // fires after the conversation and message updates above have already
                            // been called.
                            GlobalScope.launch {
                                delay(200)
                                ImCallBack.onFriendshipListener?.onFriendInfoChanged(JsonUtils.toJson(faceInfo))
                                Logger.log("GetUserInfoTask--onFriendInfoChanged:${JsonUtils.toJson(faceInfo)}")
                            }

                        }
                    }
                }
            }

            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                Logger.log("GetUserInfoTask--onFailure:$errorMessage")
            }
        }, id, userIDs).runPost()
    }

    /**
     * After the server accepts the change, the trimmed remark is written to the conversation and
     * then to the friend or edu friend row.
     */
    override fun setFriendRemark(callback: OnBase<String>, userId: String, remark: String, nickname: String) {
        SetFriendRemarkTask(object : NetCallback<NetEmptyBase> {
            override fun onSuccess(result: NetEmptyBase) {

                if (result.isSuccess) {
                    val newRemark = remark.trim()
                    val faceInfo = FriendInfo()
                    faceInfo.remark = newRemark
                    faceInfo.userID = userId

                    // 同时更新到会话列表
                    ConversationImpl.instance.updateConversationFriendInfo(faceInfo)
                    // 更新好友列表数据库
                    updateFriendRemark(userId, newRemark)

                    callback.onSuccess(result.toString())
                } else {
                    val errCode = result.date?.errCode ?: 0
                    val errMsg = result.date?.errMsg ?: ""
                    callback.onError(errCode, errMsg)
                }
            }

            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                callback.onError(httpTask.httpCode, errorMessage.toString())
            }

        }, userId, remark).runPost()
    }

    /**
     * Transport errors, unsuccessful responses and a null body are only logged, so a failed sync
     * leaves the stored friends unchanged.
     */
    override fun syncFriendListToDb(msgData: IMProto.MsgData?) {
        FriendListTask(object : NetCallback<FriendInfoResponse> {
            override fun onFailure(httpTask: HttpTask?, errorMessage: ErrorMessage?) {
                Logger.log("syncFriendListToDb onFailure: $errorMessage")
            }

            override fun onSuccess(result: FriendInfoResponse) {
                if (result.isSuccess) {
                    result.data?.let {
                        handleData(it, msgData)
                    } ?: Logger.log("syncFriendListToDb null data")
                } else {
                    Logger.log("syncFriendListToDb onSuccess: ${result.data?.errMsg}")
                }
            }
        }).runPost()
    }

    /**
     * Updates the plain friend row if one exists, otherwise the edu row; if neither exists,
     * nothing is stored.
     */
    override fun updateFriendRemark(userId: String, remark: String) {
        val friend = ImSdk.dbManager?.friendDao()?.getFriendByUserId(userId)
        if (friend != null) {
            friend.remark = remark
            ImSdk.dbManager?.friendDao()?.update(friend)
        } else {
            val eduFriend = ImSdk.dbManager?.eduFriendDao()?.getFriendByUserId(userId)
            eduFriend?.let {
                it.remark = remark
                ImSdk.dbManager?.eduFriendDao()?.update(eduFriend)
            }
        }
    }
}

/**
 * Copies only userID, role, createTime, faceURL, nickname and remark; every other FriendInfo field
 * keeps its default.
 */
fun EduFriendInfo.toFriendInfo():FriendInfo{
    val friendInfo = FriendInfo()
    friendInfo.userID = userID
    friendInfo.role = role
    friendInfo.createTime = createTime
    friendInfo.faceURL = faceURL
    friendInfo.nickname = nickname
    friendInfo.remark = remark
    return friendInfo
}
