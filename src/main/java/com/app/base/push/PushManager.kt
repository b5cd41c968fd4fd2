/*
 * Process-wide holder of the push channel: init builds the push service, wires incoming messages
 * to one PushMessageHandler and starts registration, after which bindUser keeps the push alias in
 * step with the signed-in user. userId remembers the alias currently bound, with empty meaning
 * none, so repeated bindUser calls only touch the service when the user changes or logs out. init
 * must run before bindUser or registerPushCallback, since both read pushService.
 */
package com.app.base.push

import android.app.Application
import android.os.Build
import android.text.TextUtils
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.rxutils.LogAction
import com.android.base.rxutils.RetryWithDelay
import com.app.base.AppContext
import com.app.base.data.models.Device
import com.app.base.data.models.User
import com.app.base.data.models.logined
import com.app.base.umeng.UmengPushManager
import com.blankj.utilcode.util.AppUtils
import timber.log.Timber

/**
 * Des:  push manager
 */

class PushManager private constructor() {
    companion object {
        /**
         * Volatile, so other threads see a fully constructed instance once the double-checked lock
         * below publishes it.
         */
        @Volatile
        private var instance: PushManager? = null

        // 单例
        fun getInstance(): PushManager {
            if (instance == null) {
                synchronized(PushManager::class.java) {
                    if (instance == null) {
                        instance = PushManager()
                    }
                }

            }
            return instance!!
        }

        @JvmStatic
        fun registerPushCallback(pushManager: PushManager) {
            (pushManager.pushService as UmengPushManager)
                    .register(PushRegisterCallback(pushManager))
        }
    }

    lateinit var pushService: PushService
    private lateinit var application: Application
    private var userId: String = ""
    @JvmField
    internal val messageHandler = PushMessageHandler()

    fun init(application: Application) {
        try {
            // Concrete type assumed by every cast to UmengPushManager elsewhere in this class.
            pushService = UmengPushManager(application)

            this.application = application

            cn.garbevel.library.net.NetLibary.getChannel()
            Timber.d("not support")

            // set push callback
            (pushService as UmengPushManager).callback = messageHandler

            // push callback
            registerPushCallback(this)
        } catch (e: Exception) {
            Timber.tag("PushManager").d(e.toString())
        }
    }

    fun bindUser(token: String, user: User) {
        if (logined(user)) {
            // bind user
            val id = user.id

            // First binding: set the alias and upload this device's record; the upload is retried
            // through RetryWithDelay and runs only here, not on a user switch.
            if (TextUtils.isEmpty(userId)) {
                userId = id
                (pushService as UmengPushManager).setAlias(id, "APP_DEFAULT")
                val appDataSource = AppContext.appDataSource
                appDataSource.uploadPushDevice(Device(3,
                        appDataSource.user().mid,
                        token,
                        AppUtils.getAppVersionName(),
                        Build.MODEL,
                        com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId(),
                        cn.garbevel.library.net.NetLibary.getChannel(),
                        appDataSource.user().id))
                        .retryWhen(RetryWithDelay(3, 60000L, null))
                        .subscribe(LogAction.INSTANCE)
            } else if (!id.equals(userId)) {
                (pushService as UmengPushManager).deleteAlias(userId, "APP_DEFAULT")
                (pushService as UmengPushManager).setAlias(id, "APP_DEFAULT")
                // Reassigned only after deleteAlias has used the old id.
                userId = id
            }
        } else {
            // Logged out: remove the bound alias once; with none bound, nothing is called.
            if (!TextUtils.isEmpty(userId)) {
                // delete alias2
                (pushService as UmengPushManager).deleteAlias(userId, "APP_DEFAULT")
                userId = ""
            }
        }
    }
}
