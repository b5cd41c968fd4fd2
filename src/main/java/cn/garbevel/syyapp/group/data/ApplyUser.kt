package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so missing values fall back to -1, 0 or empty.
 */
@Parcelize
data class ApplyUser(
    val UserId: String = "",
    var State: Int = -1,
    val Role: Int = 0,
    val CreateTime: Long = 0L,
    val Name: String = "",
    val Image: String = "",
    var StateText: String = "",
    var Reason: String = "",
    var Notice: String = ""
):Parcelable
