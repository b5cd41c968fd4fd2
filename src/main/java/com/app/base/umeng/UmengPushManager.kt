/*
 * Implements PushService over the Umeng PushAgent for one Application, covering registration,
 * alias binding and turning push on or off. Registration goes through UmengPushRegister. When a
 * fresh registration delivers a token, the click and message handlers are installed on the
 * PushAgent, and they report events to the callback held here. The handlers read the callback each
 * time an event arrives, so it can be set or replaced after registration.
 */
package com.app.base.umeng

import android.app.Application
import com.app.base.push.PushCallback
import com.app.base.push.PushInitCallback
import com.app.base.push.PushMessage
import com.app.base.push.PushService
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

class UmengPushManager(private val application: Application) : PushService {
    /**
     * While null, events reaching the handlers are dropped, because the handlers read it through
     * safe calls.
     */
    override var callback: PushCallback? = null
    override fun register(pushCallBack: PushInitCallback) {
        // When already registered, only onToken is called with the stored token; onReady is not
        // forwarded and registerHandlers does not run on this path.
        if (UmengPushRegister.isRegistered()) {
            pushCallBack.onToken(UmengPushRegister.getToken())
        } else {
            UmengPushRegister.register(application, object : PushInitCallback {
                override fun onReady() {
                    pushCallBack.onReady()
                }

                override fun onToken(token: String) {
                    pushCallBack.onToken(token)
                    // Handlers are installed only after the token has been passed to the caller.
                    registerHandlers()
                }
            })
        }
    }

    override fun setAlias(alias: String, type: String) {
        // The outcome is only logged, so callers get no success signal.
        PushAgent.getInstance(application).setAlias(
            alias, type
        ) { success, message -> timber.log.Timber.d("setAlias %s, success = %b, message = %s", alias, success, message) }
    }

    override fun deleteAlias(alias: String, type: String) {
        PushAgent.getInstance(application).deleteAlias(
            alias, type
        ) { success, message -> timber.log.Timber.d("deleteAlias %s, success = %b, message = %s", alias, success, message) }
    }

    /**
     * onResult gets true when Umeng confirms the enable or disable and false on failure; the error
     * code and description are dropped.
     */
    fun setPushEnabled(enabled: Boolean, onResult: (Boolean) -> Unit) {
        if (enabled) {
            PushAgent.getInstance(application).enable(object : IUmengCallback {
                override fun onSuccess() {
                    onResult(true)
                }

                override fun onFailure(errorCode: String, errorDesc: String) {
                    onResult(false)
                }
            })
        } else {
            PushAgent.getInstance(application).disable(object : IUmengCallback {
                override fun onSuccess() {
                    onResult(true)
                }

                override fun onFailure(errorCode: String, errorDesc: String) {
                    onResult(false)
                }
            })
        }
    }

    private fun registerHandlers() {
        val notificationClickHandler: UmengNotificationClickHandler =
            NotificationClickHandler(this)
        val messageHandler: UmengMessageHandler = UmengPushMessageHandler(this)
        PushAgent.getInstance(application).notificationClickHandler = notificationClickHandler
        PushAgent.getInstance(application).messageHandler = messageHandler
    }

    companion object {
        internal fun convertMessage(manager: UmengPushManager, message: UMessage): PushMessage =
            UmengUtils.convertToMessage(message)
    }
}
