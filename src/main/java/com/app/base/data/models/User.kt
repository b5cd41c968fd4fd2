/*
 * Holds one user's profile, counters, limits and session token in a single record that Gson builds
 * from JSON and that can be passed between Android components as a Parcelable. Every property has
 * a default, so a missing JSON key or a no-argument construction gives empty strings, zeros,
 * false, and sex 1. linkInPostAllow and remark have no SerializedName, so Gson matches them by
 * their Kotlin names.
 */
package com.app.base.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Gson fills the annotated fields under their JSON keys; the rest are keyed by their own names, so
 * renaming sex or permit changes the wire format.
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

    @SerializedName("Sex")
    val sex: Int = 1,
    @SerializedName("CoverUrl")
    val coverUrl: String = "", //用户背景图片地址

    @SerializedName("Permit")
    val permit: Int = 0,
    @field:SerializedName("Token")
    val token: String = "",

    @SerializedName("GroupNum")
    val groupNum: Int = 0,
    @SerializedName("GroupLimit")
    val groupLimit: Int = 0,
    @SerializedName("FollowUserNum")
    val followUserNum: Int = 0, //我关注的用户数量
    @SerializedName("FansNum")
    val fansNum: Int = 0, //关注我的用户数量
    @SerializedName("ApplyNum")
    val applyNum: Int = 0,

    @SerializedName("FollowGroupNum")
    val followGroupNum: Int = 0, //我关注的战圈数量
    @SerializedName("FollowGroupLimit")
    val followGroupLimit: Int = 0, //最多能关注的战圈数量
    @SerializedName("GroupNumLimit")
    val groupNumLimit: Int = 0, //最多能创建的战圈数量
    @SerializedName("AlbumCount")
    val albumCount: Int = 0,

    var linkInPostAllow: Boolean = false,
    @SerializedName("AllowImageUT")
    var allowImageUT: Long = 0L,
    @SerializedName("AllowNameUT")
    var allowNameUT: Long = 0L,
    var remark: String = "",
    @SerializedName("PhoneNumber")
    var phoneNumber: String = ""
) : Parcelable {
    /**
     * NOT_LOGIN is one shared all-default object. logined() compares by identity, so an equal
     * all-default User built by another call still counts as logged in.
     */
    companion object {
        val NOT_LOGIN = User()
    }
}
