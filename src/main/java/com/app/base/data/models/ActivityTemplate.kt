/*
 * Holds one activity template as a Parcelable value; every constructor parameter has a default, so
 * an instance can be built with no arguments.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivityTemplate(
    val place_info_new: TemplatePlaceHolder? = null,
    val cover_url: String = "",
    val package_url: String = "",
    val demo_url: String = "",
    var id: Int = 0,
    val demo_id: String = "",
    val cover_id: String = "",
    val title: String = "",
    val desc: String = "",
    val ct: Long = 0L,
    var tpl_type: Int = 0,
    var scene_id: Long = 0,
    var platform_url: String = ""
) : Parcelable {

    fun getTplId(): Int {
        return id
    }

    /**
     * True only when tpl_type equals 1, so the default of 0 gives false.
     */
    val isDynamicTpl: Boolean
        get() = this.tpl_type == 1
}
