/*
 * Request body for posting an activity. Gson writes each property under its @SerializedName key,
 * and @Parcelize generates the Parcelable code so it can be passed between components.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Several keys differ from the property names: Image fills coverImageId, Qs fills imageCompress
 * and Nodes fills content. add2BoardSwitch is the only property that can change after
 * construction.
 */
@Parcelize
data class ActivityPostRequest(
    @SerializedName("EndTime") val endTime: Long = 0,
    @SerializedName("StartTime") val startTime: Long = 0,
    @SerializedName("GroupId") val groupId: String = "",
    @SerializedName("ImageId") val imageId: String = "",
    @SerializedName("Image") val coverImageId: String = "",
    @SerializedName("Qs") val imageCompress: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("UserId") val uid: String = "",
    @SerializedName("Nodes") val content: List<ActivityItem>? = null,
    @SerializedName("AllowShare") val allowShowPoster: Int = 0,
    @SerializedName("IsOnBoard") var add2BoardSwitch: Boolean = false
) : Parcelable
