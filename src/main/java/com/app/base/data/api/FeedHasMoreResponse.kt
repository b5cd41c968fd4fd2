package com.app.base.data.api

/**
 * Defaults mean an empty page with hasNext false; Label may be null.
 */
data class FeedHasMoreResponse(
    val feedList: List<Any> = listOf(),
    val hasNext: Boolean =false,
    var Label: LabelBean? = null,
    var startId: String=""
)
