package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityPostRequest(
    val EndTime: Long = 0,
    val StartTime: Long = 0,
    val GroupId: String = "",
    val Image: String = "",
    val Qs: String = "",
    val Title: String = "",
    val UserId: String = "",
    val Nodes: List<ActivityItem>? = null,
    val AllowShare: Int = 0,
    var IsOnBoard: Boolean = false
) : Parcelable
