/*
 * Gson model holding avatars, text, suffix text, start and end times and a status; each field
 * reads the JSON key named in its annotation.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class StateBody(@SerializedName("Avatar") val avatar: List<String>? = null,
					 @SerializedName("Text") val text: String = "",
					 @SerializedName("StartTime") val startTime: Long = 0,
					 @SerializedName("EndTime") val endTime: Long = 0,
					 @SerializedName("SuffixText") val suffixText: String = "",
					 @SerializedName("Status") val status: Int = 0)
