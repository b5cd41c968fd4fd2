/*
 * On any error, sets the shared render status to 4 and posts that same object on the publish bus
 * channel for receiverKey.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.RenderStatus
import cn.garbevel.syyapp.main.events.PublishBus
import io.reactivex.functions.Consumer

internal class RenderFailureConsumer(
    private val renderStatus: RenderStatus,
    private val receiverKey: String
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The object is changed in place, so every holder of it sees status 4.
        renderStatus.status = 4
        PublishBus.channel(receiverKey).postValue(renderStatus)
    }
}
