package cn.garbevel.syyapp.module_group.data

import com.app.base.data.api.PagingBase

/**
 * Items may be null; Owner and Self stay reassignable after construction.
 */
data class GroupMessageList(
    val Items: List<GroupMessageData>? = null,
    var Owner: GroupMessageData? = null,
    var Self: GroupMessageData? = null
) : PagingBase()
