package com.app.base.widget.dialog

/**
 * What a share reports to the analytics collector: the page, group, post (and activity) and the media type.
 */
data class ShareCollectData(
    val page: String,
    val gid: String,
    val postId: String,
    val activityId: String?,
    val mediaType: String
)
