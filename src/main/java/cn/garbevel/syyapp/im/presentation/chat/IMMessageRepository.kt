/*
 * Wraps the IM client's conversation and message managers behind one shared instance and prepares
 * message lists for display. markShowTime sets each message's showTime flag so a timestamp appears
 * only at five-minute gaps. The other methods forward to the SDK, and their callbacks only log.
 */
package cn.garbevel.syyapp.im.presentation.chat

import timber.log.Timber
import com.app.base.utils.DateUtils
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.listener.OnMsgSendCallback
import io.im.android.sdk.models.Message

class IMMessageRepository {
    companion object {
        @JvmStatic
        @get:JvmName("instance")
        val instance: IMMessageRepository
            get() = Holder.getInstance()

        @JvmStatic
        fun getInstance(): IMMessageRepository = Holder.getInstance()
    }

    /**
     * Mutates the list in place and returns that same list; showTime is only ever set to true,
     * never cleared. The time anchor starts at the first message and moves only when a timestamp
     * is shown. Example with createTimes 10:00, 10:03, 10:06: the first is flagged if its
     * contentType is not 101, 10:03 is three minutes after the anchor so it is skipped, and 10:06
     * is six minutes after, so it is flagged and becomes the new anchor.
     */
    fun markShowTime(data: MutableList<Message>): MutableList<Message> {
        var lastMsgTime = 0L
        data.forEachIndexed { index, msg ->
            if (index == 0) {
                lastMsgTime = msg.createTime
            }
            if (index == 0) {
                if (msg.contentType != 101) {
                    msg.showTime = true
                } else {
                    // For a type-101 first message, the comparison is against its own createTime.
                    if (DateUtils.getMinutesDiff(lastMsgTime, msg.createTime) >= 5) {
                        msg.showTime = true
                        lastMsgTime = msg.createTime
                    }
                }
            } else {
                if (DateUtils.getMinutesDiff(lastMsgTime, msg.createTime) >= 5) {
                    msg.showTime = true
                    lastMsgTime = msg.createTime
                }
            }
        }
        return data
    }

    /**
     * Read from the SDK on every access; nothing is cached here.
     */
    val unreadCount: Int
        get() = IMClient.getInstance().conversationManager.allConversationUnReadCount

    /*和某人的单聊会话 标记已读*/
    fun markC2CAsRead(friendId: String, messageIdList: MutableList<String>) {
        IMClient.getInstance().messageManager.markC2CMessageAsRead(MarkReadCallback(), friendId, messageIdList)
    }

    fun pinConversation(base: OnBase<String>, conversationId: String, pinned: Boolean, fromUserID: String) {
        IMClient.getInstance().conversationManager.pinConversation(base, conversationId, pinned, fromUserID)
    }

    /*单聊发送消息*/
    fun sendMessage(msg: Message, friendId: String) {
        // Stamped with the local clock just before the message is handed to the SDK.
        msg.sendTime = System.currentTimeMillis()
        IMClient.getInstance().messageManager.sendMessage(
            MessageSendCallback(), msg, friendId, "", null
        )
    }

    /**
     * Holds the single IMMessageRepository that both companion accessors return.
     */
    private object Holder {
        private val INSTANCE = IMMessageRepository()
        fun getInstance(): IMMessageRepository {
            return INSTANCE
        }
    }

    private class MarkReadCallback : OnBase<String> {
        override fun onError(errCode: Int, error: String) {
            Timber.d("markC2CMessageAsRead onError:$errCode")
        }

        override fun onSuccess(s: String) {
        }
    }

    private class MessageSendCallback : OnMsgSendCallback {
        override fun onError(errCode: Int, error: String) {
            Timber.d("发送失败: $errCode $error")
        }

        override fun onProgress(p: Long) {
            Timber.d("发送中")
        }

        override fun onSuccess(message: Message) {
            Timber.d("发送成功")
        }
    }
}
