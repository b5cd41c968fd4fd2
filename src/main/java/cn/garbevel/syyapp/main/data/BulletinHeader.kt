/*
 * Header of a bulletin, made of an icon string, a name and a page URL.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class BulletinHeader(
    @SerializedName("Icon") val icon: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("PageUrl") val pageUrl: String = ""
)
