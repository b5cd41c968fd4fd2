package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.PagingBase
import com.app.base.data.models.ActivityData

/**
 * 活动列表
 * @property Items List<ActivityData>?
 */
data class ActivityList(
        @SerializedName("Items") val items: List<ActivityData>? = null,
        @SerializedName("NewerCheckinActivityInfo") var newerCheckinActivityInfo: NewMemberActivityData? = null, // 新人活动入口
        @SerializedName("GuideInfo") var guideInfo: GuideInfo ?=null
) : PagingBase()
