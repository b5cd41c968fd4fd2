/*
 * Predicate that is true only for PostBlockedInfo entries; FeedBlockedPostCleaner uses it to
 * remove them from the feed.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.models.PostBlockedInfo

internal object FeedBlockedInfoFilter: (Any) -> Boolean {
	override fun invoke(item: Any) = item is PostBlockedInfo
}
