package com.app.base.data.models

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PostImage(
    val Image: String = "",//原图
    val Desc: String = "",
    val Height: Int = 0,
    val Width: Int = 0,
    val Loc: List<String>? = null,
    val Label: String = "",
) : Parcelable {
    /**
     * Computed on each access rather than stored, so Parcelize leaves it out.
     */
    val uri: Uri
        get() = Uri.parse(Image)
}
