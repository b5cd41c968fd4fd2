package cn.garbevel.syyapp.main.data

import com.app.base.data.models.GroupInfo
import com.google.gson.annotations.SerializedName

/**
 * One group of a group list with the user's role in it (group/v1/list by page or increment, all
 * groups of a user).
 */
data class GroupInfoWrapper(
    @SerializedName("GroupInfo")
    val groupInfo: GroupInfo = GroupInfo(),
    @SerializedName("Role")
    val role: Int = 0
)
