/*
 * Posts publishing info to PublishBus under the other receiver key, with the wait fixed at half a
 * second.
 */
package cn.garbevel.syyapp.main

import cn.garbevel.syyapp.main.events.PublishBus
import com.app.base.router.PublishingPostInfo
import kotlinx.coroutines.delay

internal suspend fun MainActivity.publishFromOtherAfter500(info: PublishingPostInfo) {
    // Cancellation during this wait drops the post.
    delay(500)
    PublishBus.postPublishingPost(info, "receiver_publishing_from_other")
}
