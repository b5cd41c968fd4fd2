package com.android.base.utils.android.ui

import android.app.Activity
import androidx.annotation.ColorInt
import com.android.base.utils.android.compat.SystemBarCompat

object SystemBarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) = SystemBarCompat.setStatusBarColor(activity, color)
}
