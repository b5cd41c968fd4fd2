package cn.garbevel.syyapp.group.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Items defaults to null, not empty; GroupUser must itself be Parcelable here.
 */
@Parcelize
data class NotActiveMemberData(val Items: List<GroupUser>? = null, val NotActiveDesc: String = "") : Parcelable
