/*
 * True only for PostVO items; null and every other type give false.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO

internal object FeedPostFilter: (Any?) -> Boolean {
	override fun invoke(item: Any?) = item is PostVO
}
