/*
 * Reads the wrapped response's hasNext flag at each call, telling whether more pages follow.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.api.FeedHasMoreResponse

internal class HasNextProvider(val response: FeedHasMoreResponse) : () -> Boolean {
    override fun invoke(): Boolean = response.hasNext
}
