/*
 * Describes one activity content item that Gson reads from JSON keys such as ImageId and LinkURI,
 * and that can be passed between Android components as a Parcelable.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityItem(
        @SerializedName("ImageId") val imageId: String = "",
        @SerializedName("LinkURI") val linkURI: String = "",
        @SerializedName("Text") val content: String = "",
        @SerializedName("Title") val title: String = "",
        @SerializedName("VideoId") val videoId: String = "",
        @SerializedName("MediaId") val mediaId: String = ""
) : Parcelable
