/*
 * Carries the StickLabel lists read from the Items and StickItems JSON keys, each starting empty,
 * on top of PagingBase.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

data class RespGroupTags(
        @SerializedName("Items")
        val items: MutableList<StickLabel> = arrayListOf(),
        @SerializedName("StickItems")
        val stickItems: MutableList<StickLabel> = arrayListOf()
) : PagingBase()
