package com.app.base.data.api

/**
 * Paging fields shared by the list payloads: the id to ask for next, and whether more follow.
 */
abstract class PagingBase(
    @com.google.gson.annotations.SerializedName(value = "NextID", alternate = ["NextId", "LastId"])
    var nextID: String = "",
    @com.google.gson.annotations.SerializedName(value = "HasNext", alternate = ["HasMore"])
    var hasNext: Boolean = false
)
