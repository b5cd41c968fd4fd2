/*
 * Builds one request that changes the receive and pin options for a batch of conversations. Each
 * option is added only when it differs from -1, the value meaning leave unchanged.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import app.log.Logger
import io.im.android.sdk.base.Constants

/**
 * 设置会话消息接收状态，-1 表示不修改
 */
class SetMsgOptTask(netCallback: NetCallback<NetEmptyBase>? = null, operationID: String, fromUserID: String, conversationIDList: List<String>, opt: Int? = -1, pinOpt: Int? = -1) : JSONHttpTask<NetEmptyBase>(Constants.Net.HOST_HTTP + "/conversation/set_receive_message_opt", netCallback) {
    init {
        addParams("conversationIDList", conversationIDList)
        addParams("operationID", operationID)
        addParams("fromUserID", fromUserID)
        // An opt that is null or any value other than -1 is added and logged. For example, opt = 2
        // adds opt=2, while opt = -1 leaves the field out.
        if (opt == null || opt != -1) {
            addParams("opt", opt)
            Logger.log("opt:" + opt)
        }
        // pinOpt follows the same rule on its own, so either option can be changed without the
        // other.
        if (pinOpt == null || pinOpt != -1) {
            addParams("pinOpt", pinOpt)
            Logger.log("pinOpt:" + pinOpt)
        }
    }
}
