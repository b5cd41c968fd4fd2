/*
 * Builds a JSON HTTP request to the delete_friend endpoint that removes uid from the current
 * user's friends.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

class DelFriendTask(netCallback: NetCallback<NetEmptyBase>, uid: String) : JSONHttpTask<NetEmptyBase>(Constants.Net.HOST_HTTP + "/friend/delete_friend", netCallback) {
    init {
        addParams("toUserID", uid)
        // Read when the task is constructed, so a later login change does not affect it; a null
        // selfInfo sends null.
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
