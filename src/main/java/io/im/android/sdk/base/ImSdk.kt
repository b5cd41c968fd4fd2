/*
 * Gives callers one static entry point to the IM SDK, handing each request to a singleton behind
 * LoginImpl, ConversationImpl, MsgImpl, FriendImpl or ApplicationImpl and mostly passing caller
 * callbacks through unchanged. The companion holds shared mutable state (selfInfo,
 * isPullMessageIng, dbManager, webSocketInfo) that any code can read or assign. Login is the one
 * guarded path: the private isLoginIng flag and webSocketInfo's connection state decide whether a
 * new login starts. markC2CMessageAsRead is the one method that combines two calls, updating the
 * unread count and then the stored read flags.
 */
package io.im.android.sdk.base

import android.content.Context
import app.log.Logger
import io.im.android.sdk.base.db.IMDb
import io.im.android.sdk.base.impl.ApplicationImpl
import io.im.android.sdk.base.impl.ConversationImpl
import io.im.android.sdk.base.impl.FriendImpl
import io.im.android.sdk.base.impl.LoginImpl
import io.im.android.sdk.base.impl.MsgImpl
import io.im.android.sdk.base.utils.ParamsUtil
import io.im.android.sdk.base.ws.connect.WebSocketInfo
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.listener.OnMsgSendCallback
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.FriendshipInfo
import io.im.android.sdk.models.IMUserInfo
import io.im.android.sdk.models.Message

class ImSdk {
    /**
     * Every member lives in the companion, so callers use ImSdk.login(...) and similar without
     * creating an instance.
     */
    companion object {
        var selfInfo: IMUserInfo? = null
        /**
         * Starts as true and is never changed in this class.
         */
        var isPullMessageIng: Boolean = true
        var dbManager: IMDb? = null
        /**
         * Read by login to refuse a new attempt while connected. A null value counts as not
         * connected.
         */
        var webSocketInfo: WebSocketInfo? = null
        /**
         * Set before delegating and cleared in both result branches, so a second login while one
         * is pending is rejected instead of run twice.
         */
        private var isLoginIng: Boolean = false

        fun login(context: Context, callBack: OnBase<String>?, operationID: String, uid: String, token: String, version: String) {

            Logger.log("ImSdk: 开始login")

            // Only start a new login when none is running and the socket is not connected
            if (!isLoginIng && webSocketInfo?.isConnect() != true) {
                // Set before LoginImpl.login is called, so a re-entrant call made during that call
                // is also refused.
                isLoginIng = true
                Logger.log("ImSdk: 进入login")
                // The wrapper runs the caller's callback before clearing isLoginIng. A login()
                // call made from inside onSuccess or onError therefore still sees the flag set and
                // is rejected.
                LoginImpl.getInstance().login(context, object : OnBase<String> {
                    override fun onError(code: Int, error: String) {
                        if (callBack != null) {
                            callBack.onError(code, error)
                        }
                        isLoginIng = false
                        Logger.log("ImSdk: login onError" + error)
                    }

                    override fun onSuccess(data: String) {
                        if (callBack != null) {
                            callBack.onSuccess(data)
                        }
                        isLoginIng = false
                        Logger.log("ImSdk: login onSuccess")
                    }
                }, operationID, uid, token, version)
                // Returning here keeps the rejection branch below from also reporting to the
                // caller.
                return
            }

            // Reached when a login is pending or the socket reports connected. For example,
            // isLoginIng false with isConnect() true picks the second message, and the caller
            // receives it through onError with code 0.
            val msg = if (isLoginIng) "正在登录" else "已经登录"
            if (callBack != null) {
                callBack.onError(0, msg)
            }

            Logger.log("ImSdk: 开始login return isLoginIng: $isLoginIng isConnect:${webSocketInfo?.isConnect()}")
        }

        fun logout(callBack: OnBase<String>?, operationID: String) {
            LoginImpl.getInstance().logout(callBack, operationID)
        }

        fun getLoginStatus(): Boolean? {
            return LoginImpl.getInstance().getLoginStatus()
        }

        fun getAllConversationUnReadCount(): Int {
            return ConversationImpl.getInstance().getConversationUnReadCount()
        }

        fun getHomeWorkMessageList(callback: OnBase<List<Message>>, userId: String, isRead: Boolean) {
            MsgImpl.getInstance().getMsgByContentType(callback, userId, Constants.WS.HomeworkMsg, isRead)
        }

        fun getMessageList(callback: OnBase<List<Message>>, friendUserId: String) {
            MsgImpl.getInstance().getMsgList(callback, friendUserId)
        }

        /**
         * msgStart and msgCount go to the paged overload of getMsgList. getMessageList above uses
         * the overload without them.
         */
        fun getHistoryMessageList(callback: OnBase<List<Message>>, friendUserId: String, msgStart: Int, msgCount: Int) {
            MsgImpl.getInstance().getMsgList(callback, friendUserId, msgStart, msgCount)
        }

        fun createTextMessage(text: String): Message {
            // Each created message gets a freshly built operation ID, separate from the
            // operationID the caller later passes to sendTextMsg.
            return MsgImpl.getInstance().createTextMsg(ParamsUtil.buildOperationID(), text)
        }

        fun sendTextMsg(sendMsgCallBack: OnMsgSendCallback, operationID: String, msg: Message, friendId: String) {
            // Progress 0 is reported synchronously before the send is handed to MsgImpl.
            sendMsgCallBack.onProgress(0)
            MsgImpl.getInstance().sendTextMsg(sendMsgCallBack, operationID, msg, friendId)
        }

        fun isHasUnreadConversation(): Boolean {
            return ConversationImpl.getInstance().isHasUnreadConversation()
        }

        fun getConversationList(callback: OnBase<List<ConversationInfo>>) {
            ConversationImpl.getInstance().getConversationList(callback)
        }

        fun getOneConversation(callback: OnBase<ConversationInfo>, userId: String) {
            ConversationImpl.getInstance().getOneConversation(callback, userId)
        }

        fun addFriend(callback: OnBase<String>, uid: String, userUrl: String, userName: String, reqMessage: String) {
            // The facade's parameter order differs from FriendImpl's: reqMessage, userName and
            // userUrl are passed in that order, so reordering either signature needs care.
            FriendImpl.getInstance().addFriend(callback, uid, reqMessage, userName, userUrl)
        }

        fun acceptFriendApplication(callback: OnBase<String>, uid: String, nickName: String, faceUrl: String, handleMsg: String) {
            ApplicationImpl.getInstance().acceptFriendApplication(callback, uid, nickName, faceUrl, handleMsg)
        }

        fun getFriendApplicationList(callback: OnBase<List<FriendApplicationInfo>>) {
            ApplicationImpl.getInstance().getFriendApplicationList(callback)
        }

        fun getApplicationMsgList(callback: OnBase<List<String>>, senderId: String, receiverId: String, limit: Int) {
            ApplicationImpl.getInstance().getApplicationMsgList(callback, senderId, receiverId, limit)
        }

        fun getLastFriendApplicationList(callback: OnBase<List<FriendApplicationInfo>>) {
            ApplicationImpl.getInstance().getLastFriendApplicationList(callback)
        }

        fun updateApplyViewTime(newestTime: Long, callback: OnBase<String>) {
            ApplicationImpl.getInstance().updateApplyViewTime(newestTime, callback)
        }

        fun loadFriendList(callback: OnBase<List<FriendInfo>>) {
            FriendImpl.getInstance().allFriendList(callback)
        }

        fun getFriendRemark(userId: String): String {
            return FriendImpl.getInstance().getFriendRemark(userId)
        }

        fun checkFriend(callback: OnBase<FriendshipInfo>, userId: String) {
            FriendImpl.getInstance().checkFriend(callback, userId)
        }

        fun getFriendByUserId(userId: String): FriendInfo? {
            return FriendImpl.getInstance().getFriendByUserId(userId)
        }

        fun setFriendRemark(callback: OnBase<String>, userId: String, remark: String, nickname: String) {
            FriendImpl.getInstance().setFriendRemark(callback, userId, remark, nickname)
        }

        fun markC2CMessageAsRead(callback: OnBase<String>, userID: String, messageIDList: List<String>) {
            // An empty ID list marks the whole conversation, giving isBadgeConversation true and a
            // count of 0. For example, three IDs give false and a count of 3.
            val isBadgeConversation: Boolean = messageIDList.isEmpty()
            // The caller's callback goes only to the unread-count update. updateIsReadMsg gets no
            // callback, so the reported result does not cover the per-message read flags.
            ConversationImpl.getInstance().updateUnreadCount(callback, isBadgeConversation, false, userID,
                    messageIDList.size)
            // Called right after the count update is started, without waiting for its callback.
            MsgImpl.getInstance().updateIsReadMsg(messageIDList, userID)
        }

        fun topConversation(callback: OnBase<String>, isTop: Boolean, conversationID: String, fromUserID: String) {
            ConversationImpl.getInstance().topConversation(callback, isTop, conversationID, fromUserID)
        }

        fun noDisturbConversation(callback: OnBase<String>, isNoDisturb: Boolean, conversationID: String, fromUserID: String) {
            ConversationImpl.getInstance().noDisturbConversation(callback, isNoDisturb, conversationID, fromUserID)
        }


        fun getNewestMessages(): Message? {
            return MsgImpl.getInstance().getNewestMessages()
        }

        fun delFriend(callback: OnBase<String>, userId: String) {
            FriendImpl.getInstance().delFriend(callback, userId)
        }
    }
}
