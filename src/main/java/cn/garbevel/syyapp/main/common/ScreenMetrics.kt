/*
 * Half the display height in pixels, fixed when the object first loads and truncated by toInt. For
 * example, 2341 gives 1170.
 */
package cn.garbevel.syyapp.main.common

import com.android.base.utils.BaseUtils

object ScreenMetrics {
    val halfScreenHeight: Int = (BaseUtils.getDisplayMetrics().heightPixels * 0.5).toInt()
}
