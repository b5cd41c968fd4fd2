/*
 * Keeps half the display height in pixels, computed once when the object is first used.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import com.android.base.utils.BaseUtils

object PublishDimens {
    val halfScreenHeight = (BaseUtils.getDisplayMetrics().heightPixels * 0.5).toInt()
}
