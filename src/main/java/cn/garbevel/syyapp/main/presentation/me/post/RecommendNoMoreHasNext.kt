/*
 * Function object that returns the wrapped response's hasNext, possibly null, each time it is
 * invoked.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import com.app.base.data.api.FeedHasMoreResponse

internal class RecommendNoMoreHasNext(private val response: FeedHasMoreResponse) :
    () -> Boolean? {
    override fun invoke() = response.hasNext
}
