/*
 * Gson model of one group message, with its creation time, text and the sender's id, name, image
 * and role.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
/**
 * Only text and userId lack defaults, so constructor callers must always supply them.
 */
data class GroupMessageData(
        @SerializedName("CreateTime") val createTime: Long = 0,
        @SerializedName("Text") var text: String,
        @SerializedName("UserId") val userId: String,
        @SerializedName("Name") val name:String = "",
        @SerializedName("Image") val image:String = "",
        @SerializedName("Role") val role:Int = 0
)
