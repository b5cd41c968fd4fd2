/*
 * Suspend extension on MainActivity that posts publishing info to PublishBus under the other
 * receiver key after a caller-chosen wait.
 */
package cn.garbevel.syyapp.main

import cn.garbevel.syyapp.main.events.PublishBus
import com.app.base.router.PublishingPostInfo
import kotlinx.coroutines.delay

/**
 * 延迟后以 receiver_publishing_from_other 发送发布信息。
 */
internal suspend fun MainActivity.publishFromOther(info: PublishingPostInfo, delayMs: Long) {
    // A zero or negative delayMs returns at once, so the post is immediate.
    delay(delayMs)
    PublishBus.postPublishingPost(info, "receiver_publishing_from_other")
}
