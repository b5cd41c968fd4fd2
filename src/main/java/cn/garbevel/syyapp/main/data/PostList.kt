/*
 * Wraps a nullable list of feed items; null means no list was supplied.
 */
package cn.garbevel.syyapp.main.data

import com.app.base.data.api.FeedInfo

data class PostList(
    val list: List<FeedInfo>? = null
)
