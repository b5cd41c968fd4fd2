package io.im.android.sdk.base.net

/**
 * Items starts as an empty mutable list, not null.
 */
data class UserInfoListResponse(
    var Items: List<FriendInfoData> = mutableListOf()
) : NetDataBase()
