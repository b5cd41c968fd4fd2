/*
 * Handles Umeng messages: custom messages go to the manager's callback as arrived, and each
 * notification is reported as shown before it is built. When the message extra holds custom_info
 * JSON with a non-empty image_url, the handler builds its own notification from the app icon, the
 * message title, text and ticker, and a rounded large icon made from the image. Otherwise, or if
 * anything throws, Umeng's default notification is used. On Android O and above it first creates a
 * channel whose importance depends on the biz_info name.
 */
package com.app.base.umeng

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.app.base.R
import com.app.base.data.utils.JsonUtils
import com.app.base.linker.ExtraInfo
import com.app.base.umeng.UmengPushManager.Companion.convertMessage
import com.blankj.utilcode.util.ImageUtils
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import java.util.Locale

class UmengPushMessageHandler(private val manager: UmengPushManager) : UmengMessageHandler() {
    override fun dealWithCustomMessage(context: Context?, msg: UMessage) {
        manager.callback?.onMessageArrived(convertMessage(manager, msg))
    }

    override fun getNotification(context: Context, msg: UMessage): Notification? {
        val convertMessage = convertMessage(manager, msg)
        // This is reported before any building, so it fires even when the default notification is
        // used.
        manager.callback?.onNotificationShown(convertMessage)
        try {
            var customInfoJson: String? = convertMessage.extra["custom_info"]
            if (!customInfoJson.isNullOrEmpty()) {
                val push: ExtraInfo = JsonUtils.fromJson(
                    customInfoJson, ExtraInfo::class.java
                )
                // A missing data or image_url becomes an empty string, which leads to the default
                // path below.
                val pushImage: String = push.data?.image_url ?: ""
                timber.log.Timber.i(">>>>push.image_url=$pushImage")
                if (!TextUtils.isEmpty(pushImage)) {
                    val mNotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The name comparison ignores case. A biz_info name of imTextMsg gives
                        // "4"; anything else, including null, gives "3". The string is then used
                        // as the channel importance.
                        val msgType: String =
                            if ("imTextMsg".lowercase(Locale.getDefault()) ==
                                (push.data?.biz_info?.name ?: "").lowercase(Locale.getDefault())
                            ) "4" else "3"
                        //执行该方法需要创建渠道的id，名字，以及重要等级
                        val id = "9527"
                        val title = "消息推送"
                        val importance = msgType.toInt()
                        // The channel id is fixed, so every message shares one channel, and
                        // Android keeps the importance a channel was first created with, so later
                        // calls with another importance leave it unchanged.
                        mNotificationManager.createNotificationChannel(
                            NotificationChannel(
                                id, title, importance
                            )
                        )
                        val notification = NotificationCompat.Builder(context, id)
                            .setSmallIcon(R.drawable.icon_app).setWhen(System.currentTimeMillis())
                            .setContentTitle(msg.title).setContentText(msg.text)
                            .setTicker(msg.ticker).setAutoCancel(true)
                        if (!TextUtils.isEmpty(pushImage)) {
                            // The bitmap is requested at 30 dp square. If it comes back null, the
                            // notification is built without a large icon.
                            val bitmap = ImageLoader2.getInstance().loadBitmap(
                                context, ImageSource.fromUrl(pushImage), true,
                                DimenUtils.dp2px(30), DimenUtils.dp2px(30)
                            )
                            if (bitmap != null) notification.setLargeIcon(ImageUtils.toRound(bitmap))
                        }
                        return notification.build()
                    } else {
                        // The pre-O builder takes no channel id and sets the same fields as above.
                        val notification: NotificationCompat.Builder =
                            NotificationCompat.Builder(context)
                        notification.setContentTitle(msg.title)
                        notification.setContentText(msg.text)
                        notification.setSmallIcon(R.drawable.icon_app).setWhen(System.currentTimeMillis())
                            .setTicker(msg.ticker).setAutoCancel(true)
                        if (!TextUtils.isEmpty(pushImage)) {
                            val bitmap = ImageLoader2.getInstance().loadBitmap(
                                context, ImageSource.fromUrl(pushImage), true,
                                DimenUtils.dp2px(30), DimenUtils.dp2px(30)
                            )
                            if (bitmap != null) notification.setLargeIcon(ImageUtils.toRound(bitmap))
                        }
                        return notification.build()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.getNotification(context, msg)
    }

    override fun dealWithNotificationMessage(context: Context?, msg: UMessage) {
        super.dealWithNotificationMessage(context, msg)
    }
}
