/*
 * Mirrors publishFromOther step for step, posting to PublishBus under the other receiver key.
 */
package cn.garbevel.syyapp.main

import cn.garbevel.syyapp.main.events.PublishBus
import com.app.base.router.PublishingPostInfo
import kotlinx.coroutines.delay

/** 延迟后以 receiver_publishing_from_other 发送发布信息 */
internal suspend fun MainActivity.publishFromOtherAgain(info: PublishingPostInfo, delayMs: Long) {
    // A non-positive delayMs skips the wait, and cancellation during it skips the post.
    delay(delayMs)
    PublishBus.postPublishingPost(info, "receiver_publishing_from_other")
}
