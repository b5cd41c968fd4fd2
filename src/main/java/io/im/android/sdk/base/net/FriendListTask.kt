/*
 * Builds a JSON request for the current user's friend list. It sends the user ID, a newly built
 * operation ID and a flag asking for education info, and the result reaches the required callback.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

class FriendListTask(netCallback: NetCallback<FriendInfoResponse>) : JSONHttpTask<FriendInfoResponse>(Constants.Net.HOST_HTTP + "/friend/get_friend_list", netCallback) {
    init {
        // The user ID is read from ImSdk.selfInfo when the task is constructed, so null is sent if
        // selfInfo is unset at that moment.
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("operationID", ParamsUtil.buildOperationID())
        addParams("includeEdu", true) //返回学历信息
    }
}
