package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/** The group a new-task message is about. */
data class GroupInfoMessage(
    @SerializedName("GroupId") val groupId: String = "",
    @SerializedName("Name") val name: String = ""
)
