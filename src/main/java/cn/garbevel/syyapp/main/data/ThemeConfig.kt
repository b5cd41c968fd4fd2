/*
 * Holds tab bar theme settings: normal and selected font colours, per-tab icons, and an icon size.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * type is the only var, so it alone can change after construction.
 */
@Parcelize
data class ThemeConfig(
    var type: Int = 0,
    val font_color_normal: String = "#202020",
    val font_color_selected: String = "#FF4343",
    val tabbar_home_normal: String = "",
    val tabbar_home_selected: String = "",
    val tabbar_message_normal: String = "",
    val tabbar_message_selected: String = "",
    val tabbar_me_normal: String = "",
    val tabbar_me_selected: String = "",
    val icon_size: Int = 30
) : Parcelable
