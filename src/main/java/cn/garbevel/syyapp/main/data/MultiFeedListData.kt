package cn.garbevel.syyapp.main.data

import com.app.base.data.api.FeedInfo
import com.app.base.data.api.LabelBean
import com.app.base.data.api.PagingBase

/**
 * Items defaults to an empty list but is nullable, so callers still need a null check.
 */
data class MultiFeedListData(val Items: MutableList<FeedInfo>? = mutableListOf(),
                             val Total:Int = 0,
                             val LabelInfo:LabelBean? = null
): PagingBase()
