/*
 * Wraps one optional FeedInfo post, which is null unless supplied.
 */
package com.app.base.data.api

data class JsToUserPraise(
        val post: FeedInfo? = null
)
