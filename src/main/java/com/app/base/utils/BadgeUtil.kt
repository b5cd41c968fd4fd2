package com.app.base.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * The count on the app's launcher icon. Launchers take it from the app's notifications, so the
 * count rides on one quiet notification of its own channel.
 */
object BadgeUtil {

    private const val CHANNEL = "app_badge"
    private const val NOTIFICATION_ID = 0x0bad9e

    @JvmStatic
    fun setBadgeCount(context: Context, count: Int, iconRes: Int) {
        if (count <= 0) {
            resetBadgeCount(context, iconRes)
            return
        }
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, "未读消息", NotificationManager.IMPORTANCE_MIN).apply { setShowBadge(true) }
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(iconRes)
            .setContentTitle("${count}条未读消息")
            .setNumber(count)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setOnlyAlertOnce(true)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // notifications are not allowed: no badge either
        }
    }

    @JvmStatic
    fun resetBadgeCount(context: Context, iconRes: Int) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
