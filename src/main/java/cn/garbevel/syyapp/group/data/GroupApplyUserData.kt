package cn.garbevel.syyapp.group.data

import com.app.base.data.api.PagingBase

/**
 * useItems is a var and takes part in data-class equality and hashing.
 */
data class GroupApplyUserData(
    val Items: List<ApplyUser>? = null,
    val Nums: Long = 0,
    val Count: Long = 0,
    var useItems: Boolean = true
) : PagingBase()
