/*
 * Carries one image's metadata. Gson fills it from capitalised JSON keys, while size has no
 * mapping and uses its own name as the key. Parcelize lets it pass between Android components.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.net.Uri
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Because loc is an Array, equals and hashCode compare it by reference.
 */
@Parcelize
data class Image(
        @SerializedName("Id")
        val id: String = "",
        @SerializedName("Height")
        val height: Int = 0,
        @SerializedName("Width")
        val width: Int = 0,
        val size: String = "",
        @SerializedName("Image")
        val image: String = "",
        @SerializedName("Thumb")
        val thumb: String = "",
        @SerializedName("Label")
        val label: String = "",
        @SerializedName("Desc")
        val desc: String = "",
        @SerializedName("Loc")
        val loc: Array<String>? = null
) : Parcelable {
    /**
     * Uri.parse does not validate, so a malformed address only fails once the Uri is used.
     */
    fun getUri(): Uri {
        return Uri.parse(image)
    }

    fun getThumbUri(): Uri {
        return Uri.parse(thumb)
    }
}
