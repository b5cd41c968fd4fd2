package com.app.base.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Gson fills the annotated fields under their JSON keys; the rest are keyed by their own names, so
 * renaming Sex or Permit changes the wire format.
 */
@Parcelize
data class User(
    @field:SerializedName("UserId")
    val id: String = "",
    @field:SerializedName("Mid")
    val mid: Int = 0,
    @field:SerializedName("NickName")
    var nick: String = "",
    @field:SerializedName("ImageUrl")
    var hurl: String = "",

    val Sex: Int = 1,
    val CoverUrl: String = "", //用户背景图片地址

    val Permit: Int = 0,
    @field:SerializedName("Token")
    val token: String = "",

    val GroupNum: Int = 0,
    val GroupLimit: Int = 0,
    val FollowUserNum: Int = 0, //我关注的用户数量
    val FansNum: Int = 0, //关注我的用户数量
    val ApplyNum: Int = 0,

    val FollowGroupNum: Int = 0, //我关注的战圈数量
    val FollowGroupLimit: Int = 0, //最多能关注的战圈数量
    val GroupNumLimit: Int = 0, //最多能创建的战圈数量
    val AlbumCount: Int = 0,

    var linkInPostAllow: Boolean = false,
    var AllowImageUT: Long = 0L,
    var AllowNameUT: Long = 0L,
    var remark: String = "",
    var PhoneNumber: String = ""
) : Parcelable {
    companion object {
        /**
         * Sentinel matched by identity, so a separately built User() equals it yet still counts as
         * logged in.
         */
        val NOT_LOGIN = User()
    }
}
