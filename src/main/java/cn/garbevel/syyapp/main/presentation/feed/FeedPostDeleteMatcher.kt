/*
 * Matches a PostVO whose id2 equals postId, or any post with deleteStatus 1; an item that is not a
 * PostVO throws ClassCastException at the cast.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.PostVO

internal class FeedPostDeleteMatcher(private val postId: String) : (Any) -> Boolean {
	override fun invoke(item: Any): Boolean {
		item as PostVO
		return TextUtils.equals(item.id2, postId) || item.deleteStatus == 1
	}
}
