/*
 * Fetches profiles for several user IDs in one request. The list goes out under userIDList, and
 * the caller supplies the operation ID.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants

/**
 *  获取用户信息
 */
class GetUserInfoTask(netCallback: NetCallback<OtherUserInfoResponse>? = null,operationID:String,uid:List<String>) : JSONHttpTask<OtherUserInfoResponse>(Constants.Net.HOST_HTTP + "/user/get_users_info", netCallback) {
    init {
        addParams("userIDList", uid)
        addParams("operationID", operationID)
    }
}
