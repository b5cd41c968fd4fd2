package cn.garbevel.syyapp.group.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * succeed is the only var, so it can be changed after construction.
 */
@Parcelize
data class KickMemberResult(
        val ErrorCode: Int = 0,
        val ErrorMsg: String = "",
        val GroupNum: Int = 0,
        val NotActiveDesc: String = "",
        var succeed: Boolean = true) : Parcelable
