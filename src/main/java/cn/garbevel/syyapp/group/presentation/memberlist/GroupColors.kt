package cn.garbevel.syyapp.group.presentation.memberlist

import android.graphics.Color

/**
 * Parsed once when this file's class loads; a malformed string throws there.
 */
val colorGray = Color.parseColor("#4D5566")
val colorOrange = Color.parseColor("#FF5500")
const val defaultColor = 0

/** The two colors under the names the move-member search hint uses. */
object GroupColors {
    val gray get() = colorGray
    val orange get() = colorOrange
}
