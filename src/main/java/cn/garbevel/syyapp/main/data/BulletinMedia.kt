/*
 * Media entry with a type code, a cover URL and a width and height, each 0 when absent.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class BulletinMedia (
    @SerializedName("Type") val type: Int = 0,
    @SerializedName("CoverUrl") val coverUrl: String = "",
    @SerializedName("Width") val width: Int = 0,
    @SerializedName("Height") val height: Int = 0
)
