/*
 * Gson model for the countByOriginal response; a missing Count reads as 0.
 */
package cn.garbevel.syyapp.main.presentation.activity.data

import com.google.gson.annotations.SerializedName
data class IdeaCount(
    @SerializedName("Count")
    val count: Long = 0
)
