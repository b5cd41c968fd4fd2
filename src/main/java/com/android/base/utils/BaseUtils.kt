package com.android.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.util.DisplayMetrics
import java.lang.reflect.Method

/**
 * The application's context and what hangs on it, reachable from code that has no context of its own.
 */
object BaseUtils {

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private val currentApplication: Method =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication")

    /**
     * The running application, found without an init call: it is asked of the main thread each time, so a
     * new application (as each Robolectric test has) is never answered with an old one.
     */
    @JvmStatic
    fun getAppContext(): Context = currentApplication.invoke(null) as Context

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = getAppContext().resources.displayMetrics

    @JvmStatic
    fun getAssets(): AssetManager = getAppContext().assets
}
