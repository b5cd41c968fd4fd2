/*
 * Copies the status from a render retry response into the shared retry status object and publishes
 * it under the receiver key.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.RenderRetryResponse
import cn.garbevel.syyapp.main.data.RenderRetryStatus
import cn.garbevel.syyapp.main.events.PublishBus
import io.reactivex.functions.Consumer

internal class RenderRetryConsumer(
    private val retryStatus: RenderRetryStatus,
    private val receiverKey: String
) : Consumer<RenderRetryResponse> {
    override fun accept(renderRetryResponse: RenderRetryResponse) {
        // A missing info block or a null status becomes -1.
        retryStatus.status = renderRetryResponse.info?.status ?: -1
        PublishBus.postRenderRetryStatus(retryStatus, receiverKey)
    }
}
