package com.android.base.utils.android.statusbar

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorInt
import com.android.base.utils.android.compat.SystemBarCompat

object StatusBarUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = SystemBarCompat.getStatusBarHeight(context)
}

/** A status bar of [color]; light colours get dark status bar text. */
fun Activity.setStatusBarLightMode(@ColorInt color: Int) = SystemBarCompat.setStatusBarColor(this, color)
