/*
 * Holds one activity record read by Gson, which maps each capitalized JSON key to a camel-case
 * property through SerializedName.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.ActivityNode

/**
 * Every parameter has a default, so a key missing from the JSON keeps an empty string, zero or
 * null; infos has no SerializedName and is read from a key named infos.
 */
data class NewActivityInfo(
    @SerializedName("ActivityId") val activityId: String = "",
    @SerializedName("GroupId") val groupId: String = "",
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("Title") val title: String = "",
    @SerializedName("ImageId") val imageId: String = "",
    @SerializedName("StartTime") val startTime: Long = 0,
    @SerializedName("EndTime") val endTime: Long = 0,
    @SerializedName("CreateTime") val createTime: Long = 0,
    @SerializedName("Status") val status: Int = 0,
    val infos: List<ActivityNode>? = null,
    @SerializedName("BoardID") var boardID: String = ""
)
