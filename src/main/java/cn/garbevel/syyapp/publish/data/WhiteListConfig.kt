/*
 * Mutable Parcelable settings: a string white list, a group_all flag and two ids, each with a
 * default.
 */
package cn.garbevel.syyapp.publish.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WhiteListConfig(
    var white_list: MutableList<String> = mutableListOf(),
    var group_all: Boolean = false,

    var scene_id: Long = 2,

    // 白名单模板ID
    var tpl_id: Int = 1582
) : Parcelable
