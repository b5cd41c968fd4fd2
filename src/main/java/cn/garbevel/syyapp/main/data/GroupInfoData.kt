/*
 * Gson model of a group's details, mapping each capitalized JSON key to a property: the group
 * info, a role value, related sub- and super-groups, members, a label count and stick labels.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import cn.garbevel.syyapp.module_group.data.StickLabel
import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.models.GroupInfo

/**
 * All parameters have defaults, so keys missing from the JSON stay null, zero or an empty list.
 */
data class GroupInfoData(
    @SerializedName("Info") val info: GroupInfo? = null,
    @SerializedName("Role") val role: Int = 0,
    @SerializedName("SubGroups") var subGroups: List<SuperSimpleGroupInfo>? = null,
    @SerializedName("SuperGroups") var superGroups: List<SuperSimpleGroupInfo>? = null,
    @SerializedName("GroupMembers") var groupMembers: List<UserInfo>? = null,
    @SerializedName("LabelCount") val labelCount: Int = 0,
    @SerializedName("StickLabels") val stickLabels: MutableList<StickLabel> = mutableListOf<StickLabel>()
)
