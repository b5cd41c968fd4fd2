/*
 * Builds a JSON HTTP task for the friend apply list on the configured host, delivering an
 * ApplyInfoResponse to the given callback.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

internal class FriendApplyListTask(netCallback: NetCallback<ApplyInfoResponse>):JSONHttpTask<ApplyInfoResponse>(Constants.Net.HOST_HTTP+"/friend/get_friend_apply_list",netCallback) {
    init {
        // If ImSdk.selfInfo is null, the safe call yields a null fromUserID; the value is read
        // once, when the task is built.
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
