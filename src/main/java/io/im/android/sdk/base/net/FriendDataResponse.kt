package io.im.android.sdk.base.net

/**
 * Both lists default to empty but are nullable, so readers must still check for null.
 */
data class FriendDataResponse(var Items: MutableList<FriendData>? = mutableListOf(),var Edu:MutableList<EduFriendData>? = mutableListOf()) : NetDataBase()
