package com.app.base.data.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the user refresh: a new token and the user's current counts.
 */
data class Token(
    @SerializedName("Token") val token: String = "",
    @SerializedName("GroupNum") val groupNum: Int = 0,
    @SerializedName("FollowUserNum") val followUserNum: Int = 0,
    @SerializedName("FansNum") val fansNum: Int = 0,
    @SerializedName("ApplyNum") val applyNum: Int = 0,
    @SerializedName("FollowGroupNum") val followGroupNum: Int = 0,
    @SerializedName("FollowGroupLimit") val followGroupLimit: Int = 0,
    @SerializedName("GroupNumLimit") val groupNumLimit: Int = 0,
    @SerializedName("AlbumCount") val albumCount: Int = 0,
    @SerializedName("AllowImageUT") val allowImageUT: Long = 0L,
    @SerializedName("AllowNameUT") val allowNameUT: Long = 0L,
    @SerializedName("PhoneNumber") val phoneNumber: String = ""
)
