package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.GroupInfo

/**
 * Every field has a default, so this builds with no arguments. stickLabels starts empty, while the
 * other lists may be null.
 */
data class GroupInfoData(
    @SerializedName("Info")
    val info: GroupInfo? = null,
    @SerializedName("Role")
    val role: RoleEnum = RoleEnum.NORMAL,
    @SerializedName("SubGroups")
    var subGroups: List<SuperSimpleGroupInfo>? = null,
    @SerializedName("SuperGroups")
    var superGroups: List<SuperSimpleGroupInfo>? = null,
    @SerializedName("GroupMembers")
    var groupMembers: List<UserInfo>? = null,
    @SerializedName("FeedNumOption")
    val feedNumOption: ArrayList<Int>? = null,

    @SerializedName("LabelCount")
    val labelCount: Int = 0,
    @SerializedName("StickLabels")
    val stickLabels: List<StickLabel> = ArrayList(),

    @SerializedName("Operators")
    val operators: List<UserInfo>? = null,

    @SerializedName("OperateResult")
    var operateResult: Int = 0
)
