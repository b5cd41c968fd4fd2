/*
 * Requests the receive-message option of every conversation for the current user. The callback
 * defaults to null, so the task can be built without a listener.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

/**
 * 获取所有会话的接收消息的选项状态
 */
class GetConversationOptTask(netCallback: NetCallback<ConversationOptResponse>? = null) : JSONHttpTask<ConversationOptResponse>(Constants.Net.HOST_HTTP + "/conversation/get_all_conversation_message_opt", netCallback) {
    init {
        // The sender ID is read once from ImSdk.selfInfo at construction and is null when that is
        // unset.
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
