package com.app.base.app

object ThrottleGuard {
    private var lastCallTime = 0L

    // Returns true while a call comes within the given delay (1000 ms by default) after the last accepted one
    @JvmStatic
    fun isWithinDelay(vararg delays: Long): Boolean {
        var duration = 1000L
        // A missing, zero or negative delay falls back to 1000 ms, and extra values are ignored.
        if (delays.isNotEmpty() && delays[0] > 0L) {
            duration = delays[0]
        }
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastCallTime
        // Rejected calls leave lastCallTime as it is, so calls every 600 ms against 1000 ms pass
        // every other time.
        if (delta in 1 until duration) { return true }
        lastCallTime = currentTime
        return false
    }
}
