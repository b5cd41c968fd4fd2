package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * Answer of publishing a post: the post as the feed shows it.
 */
data class PostFeedData(
    @SerializedName("ErrorCode")
    val errorCode: Int = 0,
    @SerializedName("Info")
    val info: FeedInfo? = null,
    @SerializedName("LastId")
    val lastId: Long = 0
)
