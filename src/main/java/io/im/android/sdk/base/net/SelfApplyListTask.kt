/*
 * Requests the current user's friend application list. It sends the self user ID taken from ImSdk
 * and a newly built operation ID, and the callback must not be null.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

class SelfApplyListTask(netCallback: NetCallback<ApplyInfoResponse>) : JSONHttpTask<ApplyInfoResponse>(Constants.Net.HOST_HTTP + "/friend/get_self_friend_apply_list", netCallback) {
    init {
        addParams("fromUserID", ImSdk.selfInfo?.userID)
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
