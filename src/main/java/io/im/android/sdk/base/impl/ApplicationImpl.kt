/*
 * Keeps the local friend-application table in step with the server and answers application queries
 * from it. A sync starts in syncSelfApplyList, may chain to syncFriendApplyList to add incoming
 * applications, and ends in handleData, which stores the records on an IO coroutine and, when a
 * websocket message started the sync, reports matching records to the friendship listener.
 * Accepting an application updates the stored record, inserts a friend and a conversation. State
 * is shared through ImSdk (selfInfo, dbManager), ImCallBack listeners and an MMKV view-time key
 * built from the user ID, and getInstance lazily creates a shared instance.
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
import io.im.android.sdk.base.net.AcceptFriendApplicationTask
import io.im.android.sdk.base.net.ApplyInfoResponse
import io.im.android.sdk.base.net.ApplyViewTimeTask
import io.im.android.sdk.base.net.FriendApplyListTask
import io.im.android.sdk.base.net.GetUserInfoTask
import io.im.android.sdk.base.net.NetEmptyBase
import io.im.android.sdk.base.net.OtherUserInfoResponse
import io.im.android.sdk.base.net.SelfApplyListTask
import io.im.android.sdk.base.utils.JsonUtil
import io.im.android.sdk.base.utils.MmkvUtils
import io.im.android.sdk.base.utils.ParamsUtil
import io.im.android.sdk.base.utils.xDayBefore
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.IMUserInfo
import io.im.android.sdk.models.Message

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApplicationImpl : ApplicationInterface {

    /**
     * Returns at once on an empty list, else works on an IO coroutine. With wsData it filters
     * before storing, but filterApplication keeps references to the same objects, so the rewritten
     * handleResult from applicationDataToDb also appears in the callback JSON. Without wsData the
     * records are only stored and no listener fires.
     */
    private fun handleData(allData: List<FriendApplicationInfo>, wsData: IMProto.MsgData? = null) {
        if (allData.isNullOrEmpty()) {
            return
        }
        //缓存到local
        GlobalScope.launch(Dispatchers.IO) {
            if (wsData != null) {
                Logger.debug("handleData: ws调用，需要做回调处理")
                val finishData = filterApplication(allData, wsData)
                applicationDataToDb(allData)
                // This inner launch has no dispatcher, so it runs on Dispatchers.Default. It
                // starts only after applicationDataToDb has returned, and the callback then
                // follows after a further 100 ms wait.
                GlobalScope.launch {
                    delay(100)
                    callBackApplication(finishData)
                    Logger.debug("handleData: callBackApplication ${JsonUtils.toJson(finishData)}")
                }

            } else {
                applicationDataToDb(allData)
            }
        }
    }

    /**
     * Mutates the passed objects in place before inserting them. A record whose handleResult is 0
     * becomes 16 when selfInfo's user ID is the applicant, and 8 otherwise. For example, an item
     * with fromUserID equal to self and status 0 is stored as 16, while a record with any other
     * status is inserted unchanged.
     */
    private fun applicationDataToDb(allData: List<FriendApplicationInfo>) {
        for (i in allData) {
            if (i?.handleResult == 0) {//如果未处理则修改状态, 重组数据列表
                i.handleResult = if (i?.fromUserID == ImSdk.selfInfo?.userID) 16 else 8 //申请和接收申请
            }
            // Every record is inserted, whether or not its status was rewritten, and nothing
            // happens when dbManager is null.
            ImSdk.dbManager?.applicationDao()?.insert(i)
        }
    }

    /**
     * 根据wsData 过滤需要回调的好友申请
     */
    private fun filterApplication(data: List<FriendApplicationInfo>, wsData: IMProto.MsgData): ArrayList<FriendApplicationInfo> {
        // Keeps only applications in which the websocket sender is on either side. For example,
        // with sendID "B", both A→B and B→A are kept and A→C is dropped.
        val tmpList: ArrayList<FriendApplicationInfo> = arrayListOf()
        for (item in data) {
            if (wsData.sendID == item.fromUserID || wsData.sendID == item.toUserID) {
                tmpList.add(item)
            }
        }
        return tmpList
    }

    private fun callBackApplication(allData: List<FriendApplicationInfo>) {
        for (i in allData) {
            // Fires one listener call per application, each carrying that record as a JSON string.
            // Nothing fires when no friendship listener is set.
            ImCallBack.onFriendshipListener?.onFriendApplicationAdded(
                JsonUtil.toString(i)
            )
        }
    }

    /**
     * Builds an outgoing application from the current user to userId without storing it.
     * updateTime copies whatever createTime the new object starts with, and the sender fields stay
     * null when selfInfo is null.
     */
    override fun createApplyData(userId: String, userName: String, userUrl: String): FriendApplicationInfo {
        val friendApplicationInfo = FriendApplicationInfo()
        friendApplicationInfo.updateTime = friendApplicationInfo.createTime
        friendApplicationInfo.toUserID = userId
        friendApplicationInfo.toNickname = userName
        friendApplicationInfo.toFaceURL = userUrl
        friendApplicationInfo.fromUserID = ImSdk.selfInfo?.userID
        friendApplicationInfo.fromFaceURL = ImSdk.selfInfo?.faceURL
        friendApplicationInfo.fromNickname = ImSdk.selfInfo?.nickname//申请方标记
        friendApplicationInfo.handleResult = Constants.Application.APPLICATION_STATUS_SEND_WAIT_ACCEPT
        return friendApplicationInfo
    }

    /**
     * 接受好友请求后
     */
    override fun acceptFriendApplication(
        callback: OnBase<String>,
        userId: String,
        nickName: String,
        faceUrl: String,
        handleMsg: String
    ) {
        // The success callback does all local work only when the server flags success. A transport
        // failure reports the HTTP code, and a business failure reports the server's error code,
        // or 0 and "" when absent.
        AcceptFriendApplicationTask(object : NetCallback<NetEmptyBase> {
            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                callback.onError(httpTask.httpCode, errorMessage.toString())
            }

            override fun onSuccess(result: NetEmptyBase) {
                if (result.isSuccess) {
                    // 修改初始好友申请状态
                    val fromApplicationDb = ImSdk.dbManager?.applicationDao()
                        ?.getApplicationByFromUserId(userId)//拉取初始好友申请
                    // Only the stored application sent by userId is switched to the friend status.
                    // When none is found the friend and conversation are still created.
                    if (fromApplicationDb != null) {
                        fromApplicationDb.handleResult = Constants.Application.APPLICATION_STATUS_FRIEND//同意后只需修改from方的状态即可
                        ImSdk.dbManager?.applicationDao()?.update(fromApplicationDb)
                    }

                    val friendInfo = FriendImpl.getInstance().createFriend(userId, nickName, faceUrl)
                    ImSdk.dbManager?.friendDao()?.insert(friendInfo)

                    // The listener receives the record after its status change, because the update
                    // above runs first.
                    ImCallBack.onFriendshipListener?.onFriendApplicationAccepted(
                        JsonUtil.toString(fromApplicationDb)
                    )//回调

                    // 创建完好友后生成会话数据并插入数据库
                    val lastMsg = Message()
                    lastMsg.content = "你已添加了$nickName,你们现在可以聊天了"
                    lastMsg.sendTime = System.currentTimeMillis()
                    val imUserInfo = IMUserInfo()
                    imUserInfo.userID = userId
                    imUserInfo.faceURL = faceUrl
                    imUserInfo.nickname = nickName
                    val chatInfoNewDb = ConversationImpl.getInstance().createConversation(lastMsg, imUserInfo)
                    // The new conversation starts with one unread message, the generated welcome
                    // text.
                    chatInfoNewDb.unreadCount = 1 //默认一条消息来自被申请人
                    ImSdk.dbManager?.conversationDao()?.insert(chatInfoNewDb)
                    callback.onSuccess(result.toString())
                } else
                    callback.onError(result.date?.errCode ?: 0, result.date?.errMsg ?: "")
            }

        }, userId, handleMsg).runPost()
    }

    //获取好友申请相关的消息内容
    override fun getApplicationMsgList(
        callback: OnBase<List<String>>,
        senderId: String,
        receiverId: String,
        limit: Int
    ) {
        // Loads system friend-application notifications between the two users. Messages with empty
        // content are skipped, and at most limit contents are returned in query order. For
        // example, five messages with the second empty and limit 3 yield the first, third and
        // fourth. An empty or null query result reports error 0 instead of an empty success.
        val applicationMessage =
            ImSdk.dbManager?.messageDao()?.loadApplicationMessages(senderId, receiverId, Constants.WS.MSG_FROM_SYSTEM, Constants.WS.FriendApplicationNotification)
        if (!applicationMessage.isNullOrEmpty()) {
            val contentList: ArrayList<String> = arrayListOf()
            for (message in applicationMessage) {
                if (message.content.isNullOrEmpty()) {
                    Logger.debug("getApplicationMsgList content 为空")
                    continue
                }
                // The loop keeps running past the limit but adds nothing more. A limit of 0 or
                // less still gives a successful empty list.
                if (contentList.size < limit) {
                    contentList.add(message.content)
                }
            }
            callback.onSuccess(contentList)
        } else {
            callback.onError(0, "无此消息")
        }
    }

    //获取会话最新的发送方给的好友申请
    override fun getLastFriendApplicationList(callback: OnBase<List<FriendApplicationInfo>>) {
        // The key is written by updateApplyViewTime after a successful server call. A value of 0
        // is taken below to mean the list was never viewed.
        val lastViewTime = MmkvUtils.decodeLong("${ImSdk.selfInfo?.userID}_APPLICATION_VIEW_TIME")

        // Queries with the current user ID, or "" when selfInfo is null, and the argument 1.
        val applicationList0 =
            ImSdk.dbManager?.applicationDao()
                ?.loadLastApplications(
                    ImSdk.selfInfo?.userID ?: "",
                    1
                )?.toMutableList()
        Logger.debug("getLastFriendApplicationList applicationList0: ${JsonUtils.toJson(applicationList0)}")
        val applicationList1: ArrayList<FriendApplicationInfo> = arrayListOf()

        if (!applicationList0.isNullOrEmpty()) {
            Logger.debug("getLastFriendApplicationList lastViewTime: $lastViewTime")
            for (item in applicationList0) {
                // When never viewed, an application counts as new if any of its notification
                // messages is unread. The break adds it only once.
                if (lastViewTime == 0L) {//第一次进入
                    val applicationMessage =
                        ImSdk.dbManager?.messageDao()
                            ?.loadApplicationMessages(
                                item.fromUserID!!,
                                item.toUserID!!,
                                Constants.WS.MSG_FROM_SYSTEM,
                                Constants.WS.FriendApplicationNotification
                            )
                    if (applicationMessage != null) {
                        for (message in applicationMessage) {
                            if (!message.isRead) {
                                applicationList1.add(item)
                                break
                            }
                        }
                    }
                } else {
                    // The comparison is strict. With lastViewTime 1000, an item updated at 1500 is
                    // included and one updated at exactly 1000 is not.
                    if (item.updateTime > lastViewTime) {
                        applicationList1.add(item)
                    }
                }
            }
        }
        Logger.debug("getLastFriendApplicationList applicationList1: ${JsonUtils.toJson(applicationList1)}")
        callback.onSuccess(applicationList1)
    }

    //获取本地的好友申请
    override fun getFriendApplicationList(callback: OnBase<List<FriendApplicationInfo>>) {
        // The status changes made below touch only the returned objects. Nothing here writes them
        // back to the table.
        val applicationList0 =
            ImSdk.dbManager?.applicationDao()?.loadApplications()
                ?.toMutableList()//获取所有申请记录
        val applicationList1: ArrayList<FriendApplicationInfo> = arrayListOf()

        if (!applicationList0.isNullOrEmpty()) {
            //获取自己作为申请人的记录
            val selfApplyList =
                ImSdk.dbManager?.applicationDao()
                    ?.getSelfApplication(ImSdk.selfInfo?.userID ?: "")

            // Pair removal runs only when the user has sent applications of their own. The expiry
            // marking below sits inside this branch too, so it is skipped when there are none.
            if (!selfApplyList.isNullOrEmpty()) {
                val delItemTimeList: ArrayList<Long> = arrayListOf()
                var matchingCnt = 0
                for (application0 in applicationList0) {
                    // Pending applications, sent or received, are marked overdue when xDayBefore
                    // reports their updateTime as 10 days back.
                    if ((application0.handleResult == Constants.Application.APPLICATION_STATUS_RECEIVE_WAIT_ACCEPT || application0.handleResult == Constants.Application.APPLICATION_STATUS_SEND_WAIT_ACCEPT) && xDayBefore(Date(application0.updateTime),
                            10
                        )
                    ) {
                        // 标记被申请过期(超过10天)
                        application0.handleResult = Constants.Application.APPLICATION_STATUS_OVERDUE
                    }
                    // matchingCnt is never reset, so it counts matches across all applications.
                    // Matching stops once the total equals the number of own outgoing
                    // applications; expiry marking still covers every application.
                    if (matchingCnt != selfApplyList.size) selfApplyList.forEach { selfApply ->
                        if (selfApply.toUserID == application0.fromUserID) {
                            // When the user applied to someone who also applied to them, the
                            // earlier of the two updateTimes is recorded. For example, an own
                            // application at 2000 and an incoming one at 1500 record 1500, so the
                            // later record survives the removal below.
                            val updateForwardTime =
                                if (selfApply.updateTime > application0.updateTime) application0.updateTime else selfApply.updateTime
                            delItemTimeList.add(updateForwardTime)
                            matchingCnt++//匹配中
                        }
                    }
                }
                //删除精确到毫秒
                delItemTimeList.forEach {
                    // Matching on the exact millisecond finds the last record with that
                    // updateTime. Only one record is removed per recorded time, so two records
                    // sharing a timestamp lose just one.
                    var delIndex = -1
                    applicationList0.forEachIndexed { index, application0 ->
                        if (it == application0.updateTime) {
                            delIndex = index
                        }
                    }
                    // The index check keeps removeAt from running when no record matched, since
                    // delIndex then stays -1.
                    if (delIndex > -1 && delIndex < applicationList0.size) {
                        applicationList0.removeAt(delIndex)
                    }
                }
            }

            //拉取本地的好友关系, 过滤申请历史中的已通过
            val localFrientIdList = FriendImpl.getInstance().friendIdList()
            // Any application whose other party appears in the local friend ID list is shown as
            // accepted. Applications already carrying the friend status are skipped.
            if (localFrientIdList?.isNotEmpty() == true) {
                for (application in applicationList0) {
                    if (application.handleResult == Constants.Application.APPLICATION_STATUS_FRIEND) {
                        continue
                    }
                    if (localFrientIdList.contains(application.toUserID) || localFrientIdList.contains(application.fromUserID)) {
                        application.handleResult = Constants.Application.APPLICATION_STATUS_FRIEND
                    }
                }
            }
            applicationList1.addAll(applicationList0)

        }
        // Reports success in every case, with an empty list when the table is empty.
        callback.onSuccess(applicationList1)
    }

    /**
     * 更新好友申请浏览时间
     */
    override fun updateApplyViewTime(newestTime: Long, callback: OnBase<String>) {
        // newestTime is stored locally only after the server reports success. On any failure the
        // old view time stays, so getLastFriendApplicationList keeps using it.
        ApplyViewTimeTask(object : NetCallback<NetEmptyBase> {
            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                callback.onError(httpTask.httpCode, errorMessage.toString())
            }

            override fun onSuccess(result: NetEmptyBase) {
                if (result.isSuccess) {
                    MmkvUtils.encode(
                        "${ImSdk.selfInfo?.userID}_APPLICATION_VIEW_TIME",
                        newestTime
                    )
                    callback.onSuccess(result.toString())
                } else
                    callback.onError(result.date?.errCode ?: 0, result.date?.errMsg ?: "")
            }

        }).runPost()
    }

    /**
     * 同步好友申请到本地
     */
    override fun syncApplicationToDb() {
        // Passing false makes the sync fetch both outgoing and incoming lists, with no websocket
        // data and so no listener callback.
        syncSelfApplyList(false)
    }

    /**
     * With isOnlySelf and a non-empty outgoing list, only that list is stored and wsData is passed
     * on. In every other case the flow chains to syncFriendApplyList, which receives the list,
     * possibly null, but not wsData.
     */
    fun syncSelfApplyList(isOnlySelf: Boolean = true, wsData: IMProto.MsgData? = null) {
        SelfApplyListTask(object : NetCallback<ApplyInfoResponse> {
            override fun onSuccess(result: ApplyInfoResponse) {
                val selfApplyList = if (result.isSuccess) result.data?.items else null
                if (isOnlySelf && !selfApplyList.isNullOrEmpty()) {
                    handleData(selfApplyList, wsData)
                } else {
                    syncFriendApplyList(selfApplyList, null)
                }
            }

            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                // When only the outgoing list was wanted, a failed request ends the sync with
                // nothing stored.
                if (!isOnlySelf) {
                    syncFriendApplyList(null, null)
                }
            }
        }).runPost()
    }

    /**
     * Merges the given outgoing list with the server's incoming list and always ends in
     * handleData. If the request fails, only the given list is used, and handleData returns when
     * the merged list is empty.
     */
    fun syncFriendApplyList(data: List<FriendApplicationInfo>? = null, wsData: IMProto.MsgData? = null) {
        val allData = ArrayList<FriendApplicationInfo>()
        if (data != null) {
            Logger.debug("data.size:${data.size}")
            allData.addAll(data)
        }

        FriendApplyListTask(object : NetCallback<ApplyInfoResponse> {
            override fun onSuccess(result: ApplyInfoResponse) {
                if (result.isSuccess && !result.data?.items.isNullOrEmpty()) {
                    allData.addAll(result.data!!.items)
                }
                Logger.debug("allData.size:${allData.size}")
                handleData(allData, wsData)//为空做好处理
            }

            override fun onFailure(httpTask: HttpTask?, errorMessage: ErrorMessage?) {
                handleData(allData, wsData)//为空做好处理
            }
        }).runPost()
    }

    /**
     * 删除好友后，更新与该用户相关的好友申请状态
     */
    override fun delFriendAfterUpdateFriendRelationship(userId: String) {
        //修改数据表
        val applicationList1 =
            ImSdk.dbManager?.applicationDao()?.getApplicationByUserId(userId)
        if (applicationList1 != null) {
            for (i in applicationList1) {
                // Every stored application involving userId is set to 32 and written back,
                // whichever side the user was on.
                i.handleResult = 32 //修改数据表状态
                ImSdk.dbManager?.applicationDao()?.update(i)
            }
        }
    }

    /**
     * 重新添加好友后，将与该用户相关的好友申请标记为已通过
     */
    fun reAddFriendAfterUpdateFriendRelationship(userId: String) {
        val applicationList1 =
            ImSdk.dbManager?.applicationDao()?.getApplicationByUserId(userId)
        if (applicationList1 != null) {
            for (i in applicationList1) {
                // Every stored application involving userId is written back with the friend
                // status.
                i.handleResult = Constants.Application.APPLICATION_STATUS_FRIEND //修改数据表状态
                ImSdk.dbManager?.applicationDao()?.update(i)
            }
        }
    }

    fun acceptAfterSyncNewestMsgList(userId: String) {
        // Requests the profile of this one user, tagged with a new operation ID.
        val operationId = ParamsUtil.buildOperationID()
        val userIdList: MutableList<String> = mutableListOf()
        userIdList.add(userId)
        GetUserInfoTask(object : NetCallback<OtherUserInfoResponse> {
            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                Logger.debug("GetUserInfoTask--onFailure:" + errorMessage)
            }

            override fun onSuccess(result: OtherUserInfoResponse) {
                // Only the first returned profile is used, to refresh that user's name and avatar
                // in the stored conversation and messages. A failure is only logged, so the stored
                // data stays as it was.
                if (result.isSuccess && result.data?.items != null && result.data!!.items.isNotEmpty()) {
                    val netImUserBean = result.data!!.items[0]
                    val imUserInfo = FriendInfo()
                    imUserInfo.faceURL = netImUserBean.faceURL
                    imUserInfo.nickname = netImUserBean.nickname
                    imUserInfo.userID = netImUserBean.userID
                    ConversationImpl.getInstance().updateConversationFriendInfo(imUserInfo)
                    MsgImpl.getInstance().updateMsgUserInfo(imUserInfo)
                }
            }
        }, operationId, userIdList).runPost()
    }

    companion object {
        @Volatile
        private var mApplicationImpl: ApplicationImpl? = null

        /**
         * Double-checked locking: the volatile field plus the second null check inside the lock
         * allow only one instance to be created by concurrent callers of getInstance.
         */
        fun getInstance(): ApplicationImpl {
            if (mApplicationImpl == null)
                synchronized(ApplicationImpl::class.java) {
                    if (mApplicationImpl == null)
                        mApplicationImpl = ApplicationImpl()
                }
            return mApplicationImpl!!
        }
    }
}
