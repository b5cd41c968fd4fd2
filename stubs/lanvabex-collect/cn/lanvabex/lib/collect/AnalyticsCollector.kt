// Stand-in for the lanvabex analytics collector (not served): there is no analytics server here,
// so events are written to the log with the user they belong to.
package cn.lanvabex.lib.collect

import android.util.Log

object AnalyticsCollector {

    private const val TAG = "AnalyticsCollector"

    /** Whether events are collected at all. */
    @JvmStatic
    var enabled: Boolean = true

    /** True until the app's first launch has been reported. */
    @JvmStatic
    var isFirstLaunch: Boolean = true

    private var userId: Long = 0

    @JvmStatic
    fun setUserId(id: Number) {
        userId = id.toLong()
    }

    /** Forgets the user (logout). */
    @JvmStatic
    fun reset() {
        userId = 0
    }

    @JvmStatic
    fun trackEvent(event: String, params: Map<String, *>?) {
        if (enabled) Log.i(TAG, "$event user=$userId $params")
    }

    @JvmStatic
    fun onEvent(event: String, params: Map<String, *>?) = trackEvent(event, params)

    @JvmStatic
    fun collect(event: String, params: Map<String, *>?) = trackEvent(event, params)

    @JvmStatic
    fun track(event: String, params: Map<String, *>?) = trackEvent(event, params)

    @JvmStatic
    fun reportEvent(event: String, params: Map<String, *>?) = trackEvent(event, params)

    @JvmStatic
    fun report(event: String, params: Map<String, *>?) = trackEvent(event, params)
}
