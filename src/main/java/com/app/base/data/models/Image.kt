package com.app.base.data.models

import android.net.Uri
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Because Loc is an Array, equals and hashCode compare it by reference.
 */
@Parcelize
data class Image(
        val Id: String = "",
        val Height: Int = 0,
        val Width: Int = 0,
        val size: String = "",
        val Image: String = "",
        val Thumb: String = "",
        val Label: String = "",
        val Desc: String = "",
        val Loc: Array<String>? = null
) : Parcelable {
    /**
     * Uri.parse does not validate the string.
     */
    fun getUri(): Uri {
        return Uri.parse(Image)
    }

    fun getThumbUri(): Uri {
        return Uri.parse(Thumb)
    }
}
