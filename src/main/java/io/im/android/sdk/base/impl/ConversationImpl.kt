package io.im.android.sdk.base.impl

import cn.garbevel.library.net.HttpTask
import com.garbevel.lib.common.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.callback.ImCallBack
import io.im.android.sdk.base.net.ConversationOptResponse
import io.im.android.sdk.base.net.GetConversationOptTask
import io.im.android.sdk.base.net.NetEmptyBase
import io.im.android.sdk.base.net.SetMsgOptTask
import io.im.android.sdk.base.utils.JsonUtil
import io.im.android.sdk.base.utils.ParamsUtil
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.manager.ConversationOrderComparator
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.IMUserInfo
import io.im.android.sdk.models.Message
import timber.log.Timber

/**
 * Single-chat conversations in the im_conversation table; pin and do-not-disturb go to the server
 * first (set_receive_message_opt) and are stored once it agrees.
 */
class ConversationImpl : ConversationInterface {

    override fun topConversation(callback: OnBase<String>, isTop: Boolean, conversationID: String, fromUserID: String) {
        val pinOpt = if (isTop) Constants.Conversation.MSG_TOP_OPEN else Constants.Conversation.MSG_TOP_CLOSE
        setMsgOpt(callback, conversationID, fromUserID, pinOpt = pinOpt) { it.isPinned = isTop }
    }

    override fun noDisturbConversation(callback: OnBase<String>, isNoDisturb: Boolean, conversationID: String, fromUserID: String) {
        val opt = if (isNoDisturb) Constants.Conversation.MSG_NO_DISTURB_OPEN else Constants.Conversation.MSG_NO_DISTURB_CLOSE
        setMsgOpt(callback, conversationID, fromUserID, opt = opt) { it.recvMsgOpt = opt }
    }

    private fun setMsgOpt(callback: OnBase<String>, conversationID: String, fromUserID: String, opt: Int = -1, pinOpt: Int = -1,
                          change: (ConversationInfo) -> Unit) {
        SetMsgOptTask(object : NetCallback<NetEmptyBase> {
            override fun onSuccess(result: NetEmptyBase) {
                if (result.isSuccess) {
                    ImSdk.dbManager?.conversationDao()?.getSingleConversationByConversationId(conversationID)?.let {
                        change(it)
                        updateConversation(it)
                    }
                    callback.onSuccess(result.toString())
                } else {
                    callback.onError(result.date?.errCode ?: 0, result.date?.errMsg ?: "")
                }
            }

            override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                callback.onError(httpTask.httpCode, errorMessage.toString())
            }
        }, ParamsUtil.buildOperationID(), fromUserID, listOf(conversationID), opt, pinOpt).runPost()
    }

    override fun updateConversation(conversation: ConversationInfo, isInsert: Boolean, isNeedCallback: Boolean) {
        val dao = ImSdk.dbManager?.conversationDao() ?: return
        if (isInsert) dao.insert(conversation) else dao.update(conversation)
        if (isNeedCallback) {
            ImCallBack.onConversationListener?.run {
                onConversationChanged(JsonUtil.toString(listOf(conversation)))
                onTotalUnreadMessageCountChanged(getConversationUnReadCount())
            }
        }
    }

    override fun getConversationList(callback: OnBase<List<ConversationInfo>>) {
        val list = ImSdk.dbManager?.conversationDao()?.loadConversation()
        if (list == null) {
            callback.onError(0, "数据库异常")
            return
        }
        callback.onSuccess(list.sortedWith(ConversationOrderComparator.INSTANCE))
    }

    override fun getOneConversation(callback: OnBase<ConversationInfo>, userId: String) {
        val conversation = ImSdk.dbManager?.conversationDao()?.getSingleConversationByUserId(userId)
        if (conversation == null) callback.onError(0, "会话不存在") else callback.onSuccess(conversation)
    }

    /**
     * After a friend sync: takes the pin and receive options from the server and the friends'
     * names, faces and remarks into the stored conversations.
     */
    override fun createConversationList() {
        GetConversationOptTask(object : NetCallback<ConversationOptResponse> {
            // Under this object's lock, as the pull's conversation update (WebSocketMsgHandler): the rows are read
            // and written back whole, so an unread count or latest message stored in between would be lost.
            override fun onSuccess(result: ConversationOptResponse): Unit = synchronized(this@ConversationImpl) {
                val dao = ImSdk.dbManager?.conversationDao() ?: return
                val opts = result.data?.Items?.associateBy { it.conversationID } ?: emptyMap()
                val list = dao.loadConversation()
                for (conversation in list) {
                    opts[conversation.conversationID]?.let {
                        conversation.isPinned = it.pinOpt == Constants.Conversation.MSG_TOP_OPEN
                        conversation.recvMsgOpt = it.result
                    }
                    ImSdk.dbManager?.friendDao()?.getFriendByUserId(conversation.userID ?: "")?.let {
                        conversation.showName = it.nickname
                        conversation.faceURL = it.faceURL
                        conversation.remark = it.remark
                    }
                    dao.update(conversation)
                }
                if (list.isNotEmpty()) {
                    ImCallBack.onConversationListener?.onConversationChanged(JsonUtil.toString(list))
                }
            }

            override fun onFailure(httpTask: HttpTask?, errorMessage: ErrorMessage?) {
                Timber.d("createConversationList onFailure: %s", errorMessage)
            }
        }).runPost()
    }

    override fun getConversationUnReadCount(): Int {
        return ImSdk.dbManager?.conversationDao()?.loadConversation()?.sumOf { it.unreadCount } ?: 0
    }

    /**
     * isClear sets the count to 0; otherwise it rises (isAdd) or falls by readCount, never below 0.
     */
    override fun updateUnreadCount(callback: OnBase<String>?, isClear: Boolean, isAdd: Boolean, userId: String, readCount: Int) {
        val conversation = ImSdk.dbManager?.conversationDao()?.getSingleConversationByUserId(userId)
        if (conversation == null) {
            callback?.onError(0, "会话不存在")
            return
        }
        conversation.unreadCount = when {
            isClear -> 0
            isAdd -> conversation.unreadCount + readCount
            else -> maxOf(0, conversation.unreadCount - readCount)
        }
        updateConversation(conversation)
        callback?.onSuccess(conversation.unreadCount.toString())
    }

    /**
     * Empty names and faces are not taken over; a null remark leaves the remark as it is.
     */
    override fun updateConversationFriendInfo(friendInfo: FriendInfo) {
        val conversation = ImSdk.dbManager?.conversationDao()?.getSingleConversationByUserId(friendInfo.userID) ?: return
        if (!friendInfo.nickname.isNullOrEmpty()) conversation.showName = friendInfo.nickname
        if (!friendInfo.faceURL.isNullOrEmpty()) conversation.faceURL = friendInfo.faceURL
        friendInfo.remark?.let { conversation.remark = it }
        updateConversation(conversation)
    }

    override fun createConversation(msg: Message, userInfo: IMUserInfo): ConversationInfo {
        val conversation = ConversationInfo()
        conversation.conversationID = "single_" + userInfo.userID
        conversation.conversationType = Constants.Conversation.TYPE_SINGLE
        conversation.userID = userInfo.userID
        conversation.showName = userInfo.nickname
        conversation.faceURL = userInfo.faceURL
        conversation.remark = userInfo.remark
        conversation.latestMsg = JsonUtil.toString(msg)
        conversation.latestMsgSendTime = msg.sendTime
        return conversation
    }

    override fun isHasUnreadConversation(): Boolean {
        return ImSdk.dbManager?.conversationDao()?.loadConversation()?.any { it.unreadCount > 0 } == true
    }

    companion object {
        @JvmField
        val instance = ConversationImpl()

        fun getInstance(): ConversationImpl = instance
    }
}
