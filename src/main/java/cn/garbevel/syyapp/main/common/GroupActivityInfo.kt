package cn.garbevel.syyapp.main.common

import com.app.base.data.models.BaseGroupInfo

/**
 * The activity of a feed entry picked for deletion: its id and the group that holds it.
 */
data class GroupActivityInfo(
    val activityId: String = "",
    val groupInfo: BaseGroupInfo = BaseGroupInfo()
)
