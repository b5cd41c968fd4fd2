/*
 * Parcelable payload that updates an activity's times, share flag and board flag. With no
 * @SerializedName, each property name is used as its field key.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityUpdateRequest(
    val StartTime: Long = 0L,
    val EndTime: Long = 0L,
    val AllowShare: Int = 0,
    val ActivityId: String = "",
    val UserId: String = "",
    val IsOnBoard: Boolean = false
) : Parcelable
