/*
 * Gson model for a list of activities: the JSON keys Items and NewerCheckinActivityInfo map to its
 * two fields, and the rest comes from PagingBase.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.PagingBase
import com.app.base.data.models.SimpleActivityData

/**
 * 活动列表
 */
data class SimpleActivityList(
    @SerializedName("Items") val items: MutableList<SimpleActivityData>? = null,
    @SerializedName("NewerCheckinActivityInfo") var newerCheckinActivityInfo: NewMemberActivityData? = null
) : PagingBase() {

    /**
     * Lists only items and newerCheckinActivityInfo. Nothing inherited from PagingBase is printed.
     */
    override fun toString(): String {
        // Both fields are nullable, so a missing one prints as "null".
        return "SimpleActivityList(Items=$items, NewerCheckinActivityInfo=$newerCheckinActivityInfo)"
    }
}
