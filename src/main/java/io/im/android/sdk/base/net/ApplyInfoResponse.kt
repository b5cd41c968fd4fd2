/*
 * Result wrapper whose data field carries the application list, null by default.
 */
package io.im.android.sdk.base.net

data class ApplyInfoResponse(
    var data: ApplyDataResponse? = null
) : NetResultBase()
