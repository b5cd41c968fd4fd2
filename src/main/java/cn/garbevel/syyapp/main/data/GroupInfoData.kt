package cn.garbevel.syyapp.main.data

import cn.garbevel.syyapp.module_group.data.StickLabel
import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.models.GroupInfo

/**
 * Every field has a default, so an instance can be built with parts missing. StickLabels gets its
 * own mutable list per instance.
 */
data class GroupInfoData(
    val Info: GroupInfo? = null,
    val Role: Int = 0,
    var SubGroups: List<SuperSimpleGroupInfo>? = null,
    var SuperGroups: List<SuperSimpleGroupInfo>? = null,
    var GroupMembers: List<UserInfo>? = null,
    val LabelCount: Int = 0,
    val StickLabels: MutableList<StickLabel> = mutableListOf<StickLabel>()
)
