/*
 * Wraps a FeedHasMoreResponse as a no-argument function whose every call reads hasNext again.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.api.FeedHasMoreResponse

// Supplies the response's hasNext flag.
internal class SubscribeHasNextLambda(private val response: FeedHasMoreResponse) : () -> Any? {
    override fun invoke(): Any? {
        return response.hasNext
    }
}
