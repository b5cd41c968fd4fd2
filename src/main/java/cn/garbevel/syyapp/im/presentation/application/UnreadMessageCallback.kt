/*
 * Takes the messages returned for one friend and marks them all read in the one-to-one
 * conversation through IMMessageRepository, passing their client message IDs. A null or empty
 * result does nothing, and so does an error.
 */
package cn.garbevel.syyapp.im.presentation.application

import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import app.log.Logger
import io.im.android.sdk.base.db.JsonUtils
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.Message

// 将好友的未读1203消息标记为已读
class UnreadMessageCallback(private val friendId: String) : OnBase<List<Message>> {
    override fun onError(code: Int, s: String?) {
    }

    override fun onSuccess(messages: List<Message>?) {
        if (!messages.isNullOrEmpty()) {
            Logger.log("getUnRead1203Msg :onSuccess")
            val unReadIdList = ArrayList<String>()
            messages.forEach {
                // IDs are collected in the order the messages arrive.
                unReadIdList.add(it.clientMsgID)
            }
            if (messages.isNotEmpty()) {
                IMMessageRepository.getInstance().markC2CAsRead(friendId, unReadIdList)
                Logger.log("unReadIdList:" + JsonUtils.toJson(unReadIdList))
            }
        }
    }
}
