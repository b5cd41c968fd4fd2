package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase
import com.app.base.data.models.BaseGroupInfo

/**
 * Paging fields come from PagingBase; Items defaults to null, not an empty list.
 */
data class OwnGroupData(val Items: List<BaseGroupInfo>? = null) : PagingBase()
