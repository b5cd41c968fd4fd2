/*
 * Gson-mapped response that extends PagingBase and holds ordinary and stuck group labels, each
 * defaulting to an empty list.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import cn.garbevel.syyapp.module_group.data.StickLabel
import com.app.base.data.api.PagingBase

data class RespGroupTags(
    @SerializedName("Items") val items: List<StickLabel> = arrayListOf(),
    @SerializedName("StickItems") val stickItems: List<StickLabel> = arrayListOf()
) :
    PagingBase()
