/*
 * Response for the multi-user lookup, with the user list in data, which may be null.
 */
package io.im.android.sdk.base.net

data class OtherUserInfoResponse(
    var data: UserInfoListResponse? = null
) : NetResultBase()
