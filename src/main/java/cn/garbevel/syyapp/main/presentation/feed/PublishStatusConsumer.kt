/*
 * Logs each polled publish status. It clears the stored post id when the status is 0, 3 or 4, and
 * keeps the id for any other value.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net_lib.utils.etag.clearPostId
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.PostStatusResponse
import io.reactivex.functions.Consumer
import app.log.Logger

internal object PublishStatusConsumer : Consumer<PostStatusResponse> {
    override fun accept(postStatusResponse: PostStatusResponse) {
        Logger.logMessage(">>>>>>checkTplPostPublishState.Status=" + postStatusResponse.status)
        // For example, status 1 only logs. Status 3 logs, clears the id and then logs a second
        // message.
        if (postStatusResponse.status == 0 || postStatusResponse.status == 3 || postStatusResponse.status == 4) {
            DimenUtils.clearPostId()
            Logger.logMessage(">>>>>2帖子发布成功，清空postId")
        }
    }
}
