/*
 * Gson maps the capitalized JSON keys of the activity publishing configuration onto these
 * properties.
 */
package cn.garbevel.syyapp.admin.data

import com.google.gson.annotations.SerializedName

data class ActivityConfigResponse(
    @SerializedName("Img") val img: Int = 0,
    @SerializedName("Text") val text: Int = 0,
    @SerializedName("Title") val title: Int = 0,
    @SerializedName("Total") val total: Int = 0,
    @SerializedName("Video") val video: Int = 0,
    @SerializedName("Status") val status: Boolean = true,
)
