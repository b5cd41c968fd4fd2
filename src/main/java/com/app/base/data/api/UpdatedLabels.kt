package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * Only postId can be reassigned; items keeps its constructed list.
 */
data class UpdatedLabels(
    @SerializedName("Items")
    val items: List<LabelBean> = emptyList(),
    var postId: String = "",
    )
