/*
 * Holds intro activity data: an optional newcomer check-in activity, normal and super activity
 * lists, and a separate super-activity total, with paging fields inherited from PagingBase.
 */
package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase
import com.app.base.data.models.SimpleActivityData

data class IntroActivityList(
    /**
     * 新人活动
     */
    var NewerCheckinActivityInfo: NewMemberActivityData? = null,
    /**
     * 普通活动列表
     */
    val NormalActivitys: MutableList<SimpleActivityData> = mutableListOf(),
    /**
     * 超级活动列表
     */
    val SuperActivitys: MutableList<SimpleActivityData> = mutableListOf(),
    /**
     * 超级活动总数
     */
    val SuperActivityNum: Int = 0,
) : PagingBase() {
    /**
     * Prints only the four constructor properties; nothing inherited from PagingBase is included.
     */
    override fun toString(): String {
        return "IntroActivityList(" +
                "NewerCheckinActivityInfo=$NewerCheckinActivityInfo, " +
                "NormalActivitys=$NormalActivitys, " +
                "SuperActivitys=$SuperActivitys, " +
                "SuperActivityNum=$SuperActivityNum)"
    }
}
