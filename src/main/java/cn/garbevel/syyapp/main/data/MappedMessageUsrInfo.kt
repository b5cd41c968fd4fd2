/*
 * Holds a user's identity that Gson reads from the JSON keys UserId, Name and Image, each an empty
 * string by default.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class MappedMessageUsrInfo(
    @SerializedName("UserId") val userId: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("Image") val image: String = ""
)
