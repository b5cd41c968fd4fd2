package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * Defaults mean an empty page with hasNext false; label may be null.
 */
data class FeedHasMoreResponse(
    val feedList: List<Any> = listOf(),
    val hasNext: Boolean =false,
    @SerializedName("Label")
    var label: LabelBean? = null,
    var startId: String=""
)
