package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase
import com.app.base.data.models.SimpleActivityData

/**
 * 活动列表
 */
data class SimpleActivityList(
    val Items: MutableList<SimpleActivityData>? = null,
    var NewerCheckinActivityInfo: NewMemberActivityData? = null
) : PagingBase() {

    /**
     * Lists only Items and NewerCheckinActivityInfo. Nothing inherited from PagingBase is printed.
     */
    override fun toString(): String {
        return "SimpleActivityList(Items=$Items, NewerCheckinActivityInfo=$NewerCheckinActivityInfo)"
    }
}
