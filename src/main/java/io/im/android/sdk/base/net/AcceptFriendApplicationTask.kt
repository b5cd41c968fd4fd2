/*
 * Builds a JSON HTTP request to the add_friend_response endpoint that answers uid's friend
 * application, with handleMsg and flag 1.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

class AcceptFriendApplicationTask(netCallback: NetCallback<NetEmptyBase>, uid: String, handleMsg: String) : JSONHttpTask<NetEmptyBase>(Constants.Net.HOST_HTTP + "/friend/add_friend_response", netCallback) {
    init {
        addParams("toUserID", uid)
        // Read at construction, not at send time; if selfInfo is null, null is passed as
        // fromUserID.
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("handleMsg", handleMsg)
        addParams("flag", 1)
        // Each task instance gets its own operation ID, since it is built in init.
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
