/*
 * Mutable holder of an activity's title, id and type, plus an optional group, a change flag that
 * defaults to false, and tag items.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.SimpleActivityData

data class ActivityTagInfo (
        var groupInfo: BaseGroupInfo? = null,
        var activityTitle: String,
        var activityId: String,
        var activityType: Int,
        var canChangeActivity : Boolean = false,
        var tagItems :List<SimpleActivityData> = arrayListOf()
        )
