/*
 * Fetches the profile for the given uid. Unlike the friend tasks, the caller supplies the
 * operation ID instead of it being built here.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants

/**
 *  获取自己信息
 */
class GetSelfUserInfoTask(netCallback: NetCallback<UserInfoResponse>? = null,operationID:String,uid:String) : JSONHttpTask<UserInfoResponse>(Constants.Net.HOST_HTTP + "/user/get_self_user_info", netCallback) {
    init {
        addParams("userID", uid)
        addParams("operationID", operationID)
    }
}
