/*
 * Reply data that Gson fills from JSON and that can pass between Android components as a
 * Parcelable, since @Parcelize generates the parcel code.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * succeed is a var with no SerializedName and starts true, so callers can change it after parsing.
 */
@Parcelize
data class KickMemberResult(
        @SerializedName("ErrorCode") val errorCode: Int = 0,
        @SerializedName("ErrorMsg") val errorMsg: String = "",
        @SerializedName("GroupNum") val groupNum: Int = 0,
        @SerializedName("NotActiveDesc") val notActiveDesc: String = "",
        var succeed: Boolean = true) : Parcelable
