package com.android.base.utils

import android.content.Context
import android.content.res.AssetManager
import android.util.DisplayMetrics
import com.blankj.utilcode.util.Utils

/**
 * The application's context and what hangs on it, reachable from code that has no context of its own.
 */
object BaseUtils {

    /** The running application, found without an init call (utilcode reads it from the main thread). */
    @JvmStatic
    fun getAppContext(): Context = Utils.getApp()

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = getAppContext().resources.displayMetrics

    @JvmStatic
    fun getAssets(): AssetManager = getAppContext().assets
}
