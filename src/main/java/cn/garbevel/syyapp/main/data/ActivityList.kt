package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase
import com.app.base.data.models.ActivityData

/**
 * 活动列表
 * @property Items List<ActivityData>?
 */
data class ActivityList(
        val Items: List<ActivityData>? = null,
        var NewerCheckinActivityInfo: NewMemberActivityData? = null, // 新人活动入口
        var GuideInfo: GuideInfo ?=null
) : PagingBase()
