/*
 * Sends a request that sets the remark for friend uid on behalf of the current user. The response
 * only carries the shared ret code.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

/**
 * 设置好友备注
 */
class SetFriendRemarkTask(netCallback: NetCallback<NetEmptyBase>, uid: String, remark: String) : JSONHttpTask<NetEmptyBase>(Constants.Net.HOST_HTTP + "/friend/set_friend_remark", netCallback) {
    init {
        addParams("toUserID", uid)
        // Read from ImSdk.selfInfo at construction, so this value is null if selfInfo is not set
        // yet.
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("remark", remark)
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
