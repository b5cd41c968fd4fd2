/*
 * Reports whether the wrapped feed response says more pages can be loaded.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.api.FeedHasMoreResponse

internal class FeedHasNextGetter2(private val response: FeedHasMoreResponse) : () -> Boolean {

    override fun invoke(): Boolean {
        return response.hasNext
    }
}
