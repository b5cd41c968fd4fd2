/*
 * Reacts to push events from the push service: arrivals and shown notifications post a refresh on
 * PushLiveBus, and a shown notification may also vibrate and sets the badge from the payload's
 * corner value. onMessageDismissed opens the payload link and reports a click, while
 * onMessageOpened only logs. Payloads come as JSON text under the extra key custom_info, and
 * parsePushData extracts their data object for the badge and click paths. Badge updates and click
 * reports are scheduled on the UI scheduler.
 */
package com.app.base.push

import android.os.Build
import cn.lanvabex.lib.collect.utils.JsonUtils
import com.app.base.AppContext
import com.app.base.data.api.PushBizInfo
import com.app.base.linker.LinkJumper
import com.app.base.statistical.NotificationClickTracker
import com.app.base.utils.NotificationsUtils
import com.blankj.utilcode.util.VibrateUtils
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

internal class PushMessageHandler : PushCallback {

    /**
     * Returns the data object, accepting either data or Data; it returns null for absent text
     * (parsed as {}), for a missing object or for malformed JSON.
     */
    private fun parsePushData(customInfo: String?): JSONObject? {
        return try {
            val json = JSONObject(customInfo ?: "{}")
            val data = json.optJSONObject("data")
                ?: json.optJSONObject("Data")
            data
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    override fun onMessageArrived(pushMessage: PushMessage) {
        Timber.i(">>>>>onDirectMessageArrived() called with: pushMessage = [$pushMessage]")

        try {
            PushLiveBus.getEvent<RefreshMessageEvent>("refresh_message_list").postValue(RefreshMessageEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通知点击
     */
    override fun onMessageOpened(pushMessage: PushMessage) {
        Timber.i(">>>>>handleNotificationClickMessage() called with: pushMessage = [$pushMessage], enable = [true]")
    }

    /**
     * 仅通知栏弹起时
     */
    override fun onNotificationShown(pushMessage: PushMessage) {
        PushLiveBus.getEvent<RefreshMessageEvent>("refresh_message_list").postValue(RefreshMessageEvent())

        // Vibration needs both the message's flag and, from API 26 up, NotificationsUtils
        // permitting it; below API 26 it never vibrates.
        val canVibrate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationsUtils.shouldVibrate(AppContext.context)
        } else {
            false
        }

        if (pushMessage.playVibrate && canVibrate) {
            VibrateUtils.vibrate(500)
        }

        val builder = StringBuilder(">>>>>onNotificationMessageArrived:")

        val customInfo = pushMessage.extra["custom_info"]
        var result = ""
        // Logging only: reads lowercase data and badge, and missing strings come out empty, so
        // {"data":{"corner":"5"}} logs corner:5.
        try {
            val json = JSONObject(customInfo ?: "{}")
            val data = json.optJSONObject("data")
            val badge = json.optJSONObject("badge")

            if (data != null) {
                val corner = data.optString("corner")
                result += "corner:" + corner
            }
            if (badge != null) {
                val set_num = badge.optString("set_num")
                result += ",set_num:" + set_num
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            result = ""
        }
        Timber.d(builder.append(result)
                .append(",MANUFACTURER:").append(Build.MANUFACTURER)
                .append(",BRAND:").append(Build.BRAND).toString())

        // update badgeCount
        AppContext.schedulerProvider.ui().scheduleDirect {
            updateBadgeCount(pushMessage)
        }
    }

    override fun onMessageDismissed(pushMessage: PushMessage) {
        Timber.i(">>>>handleOnLaunchApp() called with: pushMessage = [$pushMessage], enable = [true]")
        Timber.d("extra = %s", pushMessage.extra)
        // Navigates before the click report, which runs later on the UI scheduler.
        LinkJumper.jump(AppContext.context, pushMessage.extra["custom_info"])
        // report push click
        AppContext.schedulerProvider.ui().scheduleDirect {
            try {
                val data = parsePushData(pushMessage.extra["custom_info"])
                data?.apply {
                    val bizInfo = optJSONObject("biz_info")
                    if (bizInfo != null) {
                        // Reported only when the payload's data carries a biz_info object; parse
                        // failures are printed and swallowed.
                        NotificationClickTracker.reportPushClick(JsonUtils.fromJsonToBean(bizInfo.toString(), PushBizInfo::class.java))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateBadgeCount(pushMessage: PushMessage) {
        val customInfo = pushMessage.extra["custom_info"]

        try {
            val data = parsePushData(customInfo)

            data?.apply {
                // optInt yields 0 when corner is absent, so a data object without it sets the
                // badge to 0.
                val cornerInt = data.optInt("corner")
                BadgeManager.setBadgeCount(cornerInt)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
