/*
 * Page of ApplyUser items, null when absent, plus Nums and Count on PagingBase.
 */
package cn.garbevel.syyapp.module_group.data

import com.app.base.data.api.PagingBase

data class GroupApplyUserData(
    val Items: MutableList<ApplyUser>? = null,
    val Nums: Long = 0,
    val Count: Long = 0
) : PagingBase()
