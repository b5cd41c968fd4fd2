/*
 * Matches PostVO items whose id2 equals postId through TextUtils.equals, which treats two nulls as
 * equal; other types never match.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.PostVO

internal class FeedPostIdMatcher(private val postId: String): (Any) -> Boolean {
	override fun invoke(item: Any) = item is PostVO && TextUtils.equals(item.id2, postId)
}
