package cn.garbevel.syyapp.main.data

import com.app.base.data.models.BaseGroupInfo

/** The head row of the my-groups list: managed groups, super groups and the pinned groups. */
data class GroupMgrHeaderData(
    var hasManageGroup: Boolean = false,
    var hasSuper: Boolean = false,
    var showSuperGroupRedDot: Boolean = false,
    val stickyList: MutableList<BaseGroupInfo> = mutableListOf()
)
