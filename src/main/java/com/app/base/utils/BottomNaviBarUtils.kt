package com.app.base.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

/** The system navigation bar at the bottom of the screen. */
object BottomNaviBarUtils {

    /** The bar's height in px (0 when the system defines none). */
    @JvmStatic
    fun getNavigationHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the bar takes room now: the window is shorter than the whole screen. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNavigationBarExist(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val real = DisplayMetrics().also { display.getRealMetrics(it) }
        val usable = DisplayMetrics().also { display.getMetrics(it) }
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0
    }
}
