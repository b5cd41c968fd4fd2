/*
 * Turns a failed render retry into a status on the shared retry object and publishes it under the
 * receiver key. An ApiErrorException carrying the EQ_PostIsPubing code keeps that code, while
 * every other error becomes -1.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.main.data.RenderRetryStatus
import cn.garbevel.syyapp.main.events.PublishBus
import com.app.base.app.ApiErrorCode
import io.reactivex.functions.Consumer

internal class RetryErrorConsumer(
    private val retryStatus: RenderRetryStatus,
    private val receiverKey: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is ApiErrorException) {
            val postIsPubing = ApiErrorCode.EQ_PostIsPubing
            // Only the code is compared, so any ApiErrorException with that code takes this
            // branch.
            if (throwable.code == postIsPubing.code) {
                retryStatus.status = postIsPubing.code
                PublishBus.postRenderRetryStatus(retryStatus, receiverKey)
            } else {
                retryStatus.status = -1
                PublishBus.postRenderRetryStatus(retryStatus, receiverKey)
            }
        }

        // This check and the one above are exclusive, so each error publishes exactly once.
        if (throwable !is ApiErrorException) {
            retryStatus.status = -1
            PublishBus.postRenderRetryStatus(retryStatus, receiverKey)
        }
    }
}
