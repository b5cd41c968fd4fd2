/*
 * Copies each polled post status into the shared render status object and clears the stored post
 * id for statuses 0, 3 and 4. It then publishes the updated object on the publish bus channel for
 * the receiver key, every time.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net_lib.utils.etag.clearPostId
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.PostStatusResponse
import cn.garbevel.syyapp.main.data.RenderStatus
import cn.garbevel.syyapp.main.events.PublishBus
import io.reactivex.functions.Consumer
import app.log.Logger

internal class RenderStatusConsumer(
    private val renderStatus: RenderStatus,
    private val receiverKey: String
) : Consumer<PostStatusResponse> {
    override fun accept(postStatusResponse: PostStatusResponse) {
        // The status is copied before the check, so the posted object carries the latest value
        // whichever branch runs.
        renderStatus.status = postStatusResponse.status
        if (postStatusResponse.status == 0 || postStatusResponse.status == 3 || postStatusResponse.status == 4) {
            DimenUtils.clearPostId()
            Logger.logMessage(">>>>>轮询到制作成功或者失败，清空postId，Status=" + postStatusResponse.status)
        }
        // Posting happens for every status. For example, status 2 is posted without clearing the
        // id.
        PublishBus.channel(receiverKey)
            .postValue(renderStatus)
    }
}
