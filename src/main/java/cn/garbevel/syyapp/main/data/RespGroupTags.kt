package cn.garbevel.syyapp.main.data

import cn.garbevel.syyapp.module_group.data.StickLabel
import com.app.base.data.api.PagingBase

/**
 * Both lists default to empty when omitted; paging fields come from PagingBase.
 */
data class RespGroupTags(
    val Items: List<StickLabel> = arrayListOf(),
    val StickItems: List<StickLabel> = arrayListOf()
) :
    PagingBase()
