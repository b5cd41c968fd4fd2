/*
 * Builds a JSON HTTP request to the update_apply_view_time endpoint for the current user, with a
 * new operation ID.
 */
package io.im.android.sdk.base.net

import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.utils.ParamsUtil

class ApplyViewTimeTask(netCallback: NetCallback<NetEmptyBase>) : JSONHttpTask<NetEmptyBase>(Constants.Net.HOST_HTTP + "/user/update_apply_view_time", netCallback) {
    init {
        // Read when the task is constructed; a null selfInfo sends null.
        addParams("userID", ImSdk.selfInfo?.userID)
        addParams("operationID", ParamsUtil.buildOperationID())
    }
}
