/*
 * Gson maps capitalised JSON keys to these camelCase properties through @SerializedName. Text and
 * UserId have no defaults, so direct construction must supply them. text is the only var, so it
 * alone can be reassigned after parsing.
 */
package cn.garbevel.syyapp.module_group.data

import com.google.gson.annotations.SerializedName
data class GroupMessageData(
    @SerializedName("CreateTime") val createTime: Long = 0L,
    @SerializedName("Text") var text: String,
    @SerializedName("UserId") val userId: String,

    @SerializedName("Name") val name: String = "",
    @SerializedName("Image") val image: String = "",
    @SerializedName("Role") val role : Int = 0
)
