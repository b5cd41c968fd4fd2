/*
 * Suspend extension on MainActivity that hands publishing info to PublishBus under the home
 * receiver key.
 */
package cn.garbevel.syyapp.main

import cn.garbevel.syyapp.main.events.PublishBus
import com.app.base.router.PublishingPostInfo
import kotlinx.coroutines.delay

/**
 * 延迟 100ms 后以 receiver_publishing_from_home 发送发布信息。
 */
internal suspend fun MainActivity.publishFromHome(info: PublishingPostInfo) {
    // If the calling coroutine is cancelled during this wait, nothing is posted.
    delay(100)
    PublishBus.postPublishingPost(info, "receiver_publishing_from_home")
}
