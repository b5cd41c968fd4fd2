package com.app.base.umeng

import android.app.Application
import com.app.base.push.PushInitCallback
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import timber.log.Timber

/**
 * Registers the device with Umeng push once per process and keeps the token it gets.
 */
object UmengPushRegister {

    @Volatile
    private var token: String = ""

    fun isRegistered(): Boolean = token.isNotEmpty()

    fun getToken(): String = token

    /** The callback hears onToken once a token arrives, and onReady when the registration failed. */
    fun register(application: Application, callback: PushInitCallback) {
        PushAgent.getInstance(application).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                token = deviceToken
                callback.onToken(deviceToken)
            }

            override fun onFailure(errorCode: String, errorDesc: String) {
                Timber.w("umeng push register failed: %s %s", errorCode, errorDesc)
                callback.onReady()
            }
        })
    }
}
