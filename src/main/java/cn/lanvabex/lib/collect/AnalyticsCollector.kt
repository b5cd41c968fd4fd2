package cn.lanvabex.lib.collect

import com.blankj.utilcode.util.SPUtils
import timber.log.Timber

/**
 * The app's analytics events: each event (a name and its properties) is stamped with the user id and the
 * time and written to the "analytics" log. Page enter and leave events carry the page name. While
 * [enabled] is false events are dropped.
 */
object AnalyticsCollector {
    private const val PREFS = "analytics_collector"
    private const val KEY_FIRST_LAUNCH = "first_launch"

    @JvmStatic
    var enabled: Boolean = true

    private var userId: String? = null

    /** True until the app sets it false after its first launch is reported. */
    @JvmStatic
    var isFirstLaunch: Boolean
        get() = SPUtils.getInstance(PREFS).getBoolean(KEY_FIRST_LAUNCH, true)
        set(value) = SPUtils.getInstance(PREFS).put(KEY_FIRST_LAUNCH, value)

    @JvmStatic
    fun setUserId(id: String?) {
        userId = id
    }

    /**
     * Starts over for another user. The id is its callers' to give: a login sets the new user's id just before, a
     * logout sets 0 just after, so the id stays as it is; nothing else of a user is kept here.
     */
    @JvmStatic
    fun reset() {
    }

    @JvmStatic
    fun trackEvent(event: String, properties: Map<String, *>?) = record(event, properties)

    @JvmStatic
    fun onEvent(event: String, properties: Map<String, *>?) = record(event, properties)

    @JvmStatic
    fun collect(event: String, properties: Map<String, *>?) = record(event, properties)

    @JvmStatic
    fun track(event: String, properties: Map<String, *>?) = record(event, properties)

    @JvmStatic
    fun reportEvent(event: String, properties: Map<String, *>?) = record(event, properties)

    @JvmStatic
    fun report(event: String, properties: Map<String, *>?) = record(event, properties)

    @JvmStatic
    fun collectEnterPage(page: String?, event: String, data: Map<String, *>?, extra: Map<String, *>?, force: Boolean, owner: Any?) =
        recordPage(page, event, data, extra)

    @JvmStatic
    fun collectLeavePage(page: String?, event: String, data: Map<String, *>?, extra: Map<String, *>?, force: Boolean, owner: Any?) =
        recordPage(page, event, data, extra)

    private fun recordPage(page: String?, event: String, data: Map<String, *>?, extra: Map<String, *>?) {
        val properties = LinkedHashMap<String, Any?>()
        data?.let { properties.putAll(it) }
        extra?.let { properties.putAll(it) }
        properties["page"] = page
        record(event, properties)
    }

    private fun record(event: String, properties: Map<String, *>?) {
        if (!enabled) return
        Timber.tag("analytics").i("%s uid=%s t=%d %s", event, userId ?: "", System.currentTimeMillis(), properties ?: emptyMap<String, Any>())
    }
}
