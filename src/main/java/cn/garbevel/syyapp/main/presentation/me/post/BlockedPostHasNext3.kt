/*
 * Returns the wrapped feed response's hasNext value, boxed as Any?, each time it is invoked.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import com.app.base.data.api.FeedHasMoreResponse

internal class BlockedPostHasNext3(private val response: FeedHasMoreResponse) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return response.hasNext
    }
}
