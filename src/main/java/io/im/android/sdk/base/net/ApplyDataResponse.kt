package io.im.android.sdk.base.net

import io.im.android.sdk.models.FriendApplicationInfo

/**
 * Items starts as an empty list when built in code.
 */
data class ApplyDataResponse(
    var Items: List<FriendApplicationInfo> = arrayListOf()
) : NetDataBase()
