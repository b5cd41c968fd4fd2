/*
 * Reports whether more feed pages exist by returning the held response's hasNext flag.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.api.FeedHasMoreResponse

internal class ActivityListHasNextLambda4(private val response: FeedHasMoreResponse) : () -> Boolean {
    override fun invoke(): Boolean {
        return response.hasNext
    }
}
