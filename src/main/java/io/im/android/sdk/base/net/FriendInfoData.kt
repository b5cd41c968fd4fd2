/*
 * Basic user profile fields, each defaulting to an empty string or zero.
 */
package io.im.android.sdk.base.net

data class FriendInfoData(
    var faceID: String = "",
    var faceURL: String = "",
    var gender: Int = 0,
    var nickname: String = "",
    var userID: String = ""
)
