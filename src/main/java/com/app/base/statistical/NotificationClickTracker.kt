/*
 * Reports a click on a system push notification as a "click" analytics event, copying the
 * PushBizInfo fields into a string map tagged with type auto_push.
 */
package com.app.base.statistical

import cn.lanvabex.lib.collect.AnalyticsCollector
import com.app.base.data.api.PushBizInfo

/**
 * 上报系统推送消息的点击事件
 */
object NotificationClickTracker {
    @JvmStatic
    fun reportPushClick(info: PushBizInfo?) {
        if (info != null) {
            try {
                val data: MutableMap<String, String> =
                    HashMap<String, String>()
                data["name"] = info.name
                data["gid"] = info.gid
                data["post_id"] = info.post_id
                // activity_id is added only when present.
                if (!info.activity_id.isNullOrEmpty()) {
                    data["activity_id"] = info.activity_id
                }
                data["comment_id"] = info.comment_id
                data["type"] = "auto_push"
                AnalyticsCollector.trackEvent("click", data)
            } catch (e: Exception) {
                timber.log.Timber.d("clickNotification $e")
            }
        }
    }
}
