package com.app.base.data.api

/**
 * postId and BZGroupType have no defaults. Only postId can be reassigned after construction.
 */
data class InMemberResponse(
    val Result: Boolean = false,
    var postId: String,
    val BZGroupType: Int
)
