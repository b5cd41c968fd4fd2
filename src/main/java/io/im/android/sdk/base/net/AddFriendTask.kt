/*
 * Builds a JSON HTTP request to the add_friend endpoint that asks uid to become a friend, sending
 * reqMessage as reqMsg.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

class AddFriendTask(netCallback: NetCallback<NetEmptyBase>, uid: String, reqMessage: String) : JSONHttpTask<NetEmptyBase>(Constants.Net.HOST_HTTP + "/friend/add_friend", netCallback) {
    init {
        addParams("toUserID", uid)
        // Captured when the task is constructed; a null selfInfo passes null as fromUserID.
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("reqMsg", reqMessage)
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
