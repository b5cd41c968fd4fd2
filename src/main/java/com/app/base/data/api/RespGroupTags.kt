package com.app.base.data.api

/**
 * Both lists start empty and mutable. Paging fields come from PagingBase.
 */
data class RespGroupTags(
        val Items: MutableList<StickLabel> = arrayListOf(),
        val StickItems: MutableList<StickLabel> = arrayListOf()
) : PagingBase()
