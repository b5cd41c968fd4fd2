/*
 * Reports the wrapped response's hasNext, read again on every call rather than captured once.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.FeedHasMoreResponse

class HasNextSupplier(private val response: FeedHasMoreResponse) : Function0<Boolean> {
    override fun invoke(): Boolean = response.hasNext
}
