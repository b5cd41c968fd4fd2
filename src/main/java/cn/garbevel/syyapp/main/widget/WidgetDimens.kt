/*
 * Shared corner radius of 12 converted with toPx, also exposed as a Float.
 */
package cn.garbevel.syyapp.main.widget

import cn.garbevel.library.net_lib.utils.etag.toPx

val cornerRadius = 12.toPx()

object WidgetDimens {
    fun getCornerRadius(): Float = cornerRadius.toFloat()
}
