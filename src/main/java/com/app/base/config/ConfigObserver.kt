package com.app.base.config

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

/**
 * Tells the listener when the user turns the system's auto-rotate setting on or off.
 */
class ConfigObserver(
    private val context: Context,
    handler: Handler,
    private val listener: AutoRotateListener
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        val enabled = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
        listener.onAutoRotateChanged(enabled)
    }

    fun register() = startObserving()

    fun unregister() = stopObserving()

    fun startObserving() {
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this
        )
    }

    fun stopObserving() {
        context.contentResolver.unregisterContentObserver(this)
    }
}
