package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * ActivityId may be null or empty, so treat both as "no activity".
 */
data class ActivityBulletinData(
        @SerializedName("BoardID") val boardID: String = "",
        @SerializedName("ActivityId") val activityId: String? = ""
)
