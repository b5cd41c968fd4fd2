/*
 * Paged list of join applicants. useItems has no SerializedName, so Gson maps it by its own name,
 * and callers can reassign it.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import com.app.base.data.api.PagingBase

data class GroupApplyUserData(
    @SerializedName("Items") val items: List<ApplyUser>? = null,
    @SerializedName("Nums") val nums: Long = 0,
    @SerializedName("Count") val count: Long = 0,
    var useItems: Boolean = true
) : PagingBase()
