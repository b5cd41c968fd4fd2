package cn.garbevel.syyapp.main.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only GroupName and Tasks are mutable; Tasks is an Array, so data-class equals compares it by
 * reference.
 */
@Parcelize
data class GroupUser(
    val Id: Int = 0,
    val UserId: String = "",
    val GroupId: String = "",
    val State: Int = 0,
    val Role: Int = 0,
    val Reason: String = "",
    val CreateTime: Long = 0,
    val JoinTime: Long = 0,
    val Name: String = "",
    val Image: String = "",

    var GroupName: String? = "",
    var Tasks: Array<Int>? = null
) : Parcelable
