/*
 * Gson model of a page of group messages, with optional owner and self entries beside the item
 * list.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import com.app.base.data.api.PagingBase

/**
 * Paging fields come from PagingBase; all three properties default to null.
 */
data class GroupMessageList(
        @SerializedName("Items") val items: List<GroupMessageData> ?= null,
        @SerializedName("Owner") var owner: GroupMessageData ?= null,
        @SerializedName("Self") var self: GroupMessageData ?= null
) : PagingBase()
