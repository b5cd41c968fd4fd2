/*
 * Response for a friend-info request, holding the friend data payload, which may be null,
 * alongside the shared ret code.
 */
package io.im.android.sdk.base.net

data class FriendInfoResponse(
    var data: FriendDataResponse? = null
) : NetResultBase()
