/*
 * Pairs a required feed with an optional commentId (empty by default) and canAt (false).
 */
package com.app.base.data.api

data class JsToCommentData(
    val feedData: FeedInfo,
    val commentId: String = "",
    val canAt: Boolean = false
)
