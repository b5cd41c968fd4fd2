package com.android.base.utils.android.screen

import android.app.Activity
import android.content.Context
import com.android.base.utils.android.compat.SystemBarCompat
import com.blankj.utilcode.util.BarUtils

object ScreenBarUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = SystemBarCompat.getStatusBarHeight(context)

    /** Whether the activity shows a navigation bar; a context that is no activity shows none. */
    @JvmStatic
    fun hasNavigationBar(context: Context): Boolean = context is Activity && BarUtils.isNavBarVisible(context)

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id != 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
