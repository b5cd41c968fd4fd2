package com.app.base.config

import com.google.gson.annotations.SerializedName

/**
 * The publish limits of an activity post (group/v1/activity/config): how many images, videos, text
 * characters and title characters it may hold; kept as JSON in stable storage under "activity_config".
 */
data class ActivityConfigResponse(
    @SerializedName("Img") val img: Int = 0,
    @SerializedName("Text") val text: Int = 0,
    @SerializedName("Title") val title: Int = 0,
    @SerializedName("Total") val total: Int = 0,
    @SerializedName("Video") val video: Int = 0,
    @SerializedName("Status") val status: Boolean = true,
)
