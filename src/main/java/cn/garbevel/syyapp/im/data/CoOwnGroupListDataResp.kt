package cn.garbevel.syyapp.im.data

import com.app.base.data.api.PagingBase

/**
 * Paging fields come from PagingBase, and Items starts as an empty mutable list.
 */
data class CoOwnGroupListDataResp(
        var ErrorCode: Int = 0,
        var ErrorMsg: String = "",
        var Items: MutableList<CoOwnGroupListData> = mutableListOf(),
        var HasInnerGroup: Boolean = false,
) : PagingBase()
