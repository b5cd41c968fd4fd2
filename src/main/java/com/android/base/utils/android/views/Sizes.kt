package com.android.base.utils.android.views

import android.content.Context
import android.util.TypedValue
import com.android.base.utils.BaseUtils

/**
 * dp to pixel conversions on the application's display metrics. Int results are rounded to the nearest
 * pixel, so 1.5 px becomes 2.
 */
object Sizes {

    @JvmStatic
    fun dip(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, BaseUtils.getDisplayMetrics())

    @JvmStatic
    fun dip(dp: Int): Int = Math.round(dip(dp.toFloat()))

    @JvmStatic
    fun dip(context: Context, dp: Int): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics))

    @JvmStatic
    fun dpToPx(dp: Int): Int = dip(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dip(dp)
}

fun dip(dp: Int): Int = Sizes.dip(dp)
