package cn.garbevel.syyapp.group.data

import com.app.base.data.api.PagingBase

/**
 * Every field may be null. Owner and Self are var and can be replaced after construction. Paging
 * state comes from PagingBase.
 */
data class GroupMessageList(
        val Items: List<GroupMessageData> ?= null,
        var Owner: GroupMessageData ?= null,
        var Self: GroupMessageData ?= null
) : PagingBase()
