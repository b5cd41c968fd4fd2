/*
 * Forwards Umeng notification clicks to the manager's PushCallback, converting each UMessage into
 * a PushMessage. A custom-action click is reported as opened. Launching the app first runs Umeng's
 * default launch and then reports the message as dismissed.
 */
package com.app.base.umeng

import android.content.Context
import com.app.base.umeng.UmengPushManager.Companion.convertMessage
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

class NotificationClickHandler(private val manager: UmengPushManager) :
    UmengNotificationClickHandler() {
    public override fun dealWithCustomAction(context: Context?, msg: UMessage) {
        manager.callback?.onMessageOpened(convertMessage(manager, msg))
    }

    /**
     * 处理点击通知打开应用的事件。
     */
    public override fun launchApp(context: Context?, uMessage: UMessage) {
        super.launchApp(context, uMessage)
        manager.callback?.onMessageDismissed(convertMessage(manager, uMessage))
    }
}
