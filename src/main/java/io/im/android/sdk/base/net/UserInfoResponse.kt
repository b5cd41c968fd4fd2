/*
 * Response for the self-info call, whose data field is non-null and has no default.
 */
package io.im.android.sdk.base.net

import io.im.android.sdk.models.IMUserInfo

data class UserInfoResponse(
    var data: IMUserInfo
) : NetResultBase()
