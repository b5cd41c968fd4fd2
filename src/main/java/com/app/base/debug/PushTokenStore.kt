package com.app.base.debug

import com.app.base.AppContext

/** Keeps the device's push token for the debug page. */
object PushTokenStore {
    const val KEY = "debug_push_token"

    @JvmStatic
    fun saveToken(token: String) = AppContext.storageManager().stableStorage().putString(KEY, token)
}
