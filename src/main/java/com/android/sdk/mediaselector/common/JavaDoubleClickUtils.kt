package com.android.sdk.mediaselector.common

import android.os.SystemClock

/** Tells a second tap that follows the last one too closely, so a double tap does one thing. */
object JavaDoubleClickUtils {

    private const val MIN_INTERVAL = 500L

    private var lastClickTime = 0L

    /** True when this tap comes within 500 ms of the last one let through; else it is let through. */
    @JvmStatic
    fun isDoubleClickCheck(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }

}
