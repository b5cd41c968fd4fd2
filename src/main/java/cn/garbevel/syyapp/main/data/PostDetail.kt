package cn.garbevel.syyapp.main.data

import com.app.base.data.api.FeedInfo

/**
 * Info defaults to null, so callers must null-check before use.
 */
data class PostDetail (
    val Info : FeedInfo? = null,
)
