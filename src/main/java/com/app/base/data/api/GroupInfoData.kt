package com.app.base.data.api

import com.app.base.data.models.GroupInfo

/**
 * Every field has a default, so this builds with no arguments. StickLabels starts empty, while the
 * other lists may be null.
 */
data class GroupInfoData(
    val Info: GroupInfo? = null,
    val Role: RoleEnum = RoleEnum.NORMAL,
    var SubGroups: List<SuperSimpleGroupInfo>? = null,
    var SuperGroups: List<SuperSimpleGroupInfo>? = null,
    var GroupMembers: List<UserInfo>? = null,
    val FeedNumOption: ArrayList<Int>? = null,

    val LabelCount: Int = 0,
    val StickLabels: List<StickLabel> = ArrayList(),

    val Operators: List<UserInfo>? = null,

    var OperateResult: Int = 0
)
