/*
 * Turns an error from the update request into a NewActivityResponse for onFinish. It copies the
 * code when the error is an ApiErrorException and leaves the response empty otherwise.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.main.data.NewActivityResponse
import io.reactivex.functions.Consumer

internal class ErrorConsumer(
    private val onFinish: (NewActivityResponse) -> Unit
) : Consumer<Any?> {

    override fun accept(response: Any?) {
        val stackTrace = response as Throwable
        val activityResponse = NewActivityResponse()
        if (stackTrace is ApiErrorException) {
            activityResponse.errorCode = stackTrace.code
        }
        onFinish.invoke(activityResponse)
    }

}
