/*
 * Holds an image URL map that Gson reads from the JSON key UrlMap, empty by default.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class MappedMessageImg(
    @SerializedName("UrlMap") val urlMap: Map<String, String> = mapOf()
)
