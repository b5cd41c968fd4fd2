package com.talmevo.jsbridge

/**
 * Holds the app's AppBehavior for the bridge; the app installs it with init().
 */
class MainAppInjector private constructor() {
    private var jsBridge: AppBehavior? = null
    private val nativeActionHandler = NativeActionHandler(this)

    fun init(behavior: AppBehavior) {
        jsBridge = behavior
    }

    fun getJsBridge(): AppBehavior? = jsBridge

    fun getNativeActionHandler(): NativeActionHandler = nativeActionHandler

    fun getActionHandler(): NativeActionHandler = nativeActionHandler

    companion object {
        private val instance = MainAppInjector()

        @JvmStatic
        fun getInstance(): MainAppInjector = instance
    }
}
