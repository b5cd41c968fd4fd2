/*
 * Gson-mapped body with user, group and original ids plus start and end times; only originalId has
 * a default, so callers must supply the other four.
 */
package cn.garbevel.syyapp.main.presentation.activity.data

import com.google.gson.annotations.SerializedName
data class PostIdeaRequest(
        @SerializedName("UserId")
        val userId: String,
        @SerializedName("GroupId")
        val groupId: String,
        @SerializedName("OriginalId")
        val originalId: String = "",
        @SerializedName("StartTime")
        val startTime: Long,
        @SerializedName("EndTime")
        val endTime: Long
)
