/*
 * Appends each given activity to the held mutable list, first changing publishStatus 2 to 1 on
 * that same object, so the caller's items change too.
 */
package cn.garbevel.syyapp.main

import com.app.base.data.models.SimpleActivityData

class ResetLocalActivityListData(private val localActivityListData: MutableList<SimpleActivityData>) :
    ((List<SimpleActivityData>) -> Unit) {
    override fun invoke(activityList: List<SimpleActivityData>) {
        activityList.forEach { activityData ->
            if (activityData.publishStatus == 2) {
                // 手动将进行中，修改为报名中
                activityData.publishStatus = 1
            }
            localActivityListData.add(activityData)
        }
    }
}
