/*
 * Reads hasNext from the captured response each time it is invoked, not once at construction.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.FeedHasMoreResponse

internal class FeedHasNextGetter(private val response: FeedHasMoreResponse) : () -> Boolean {
	override fun invoke() = response.hasNext
}
