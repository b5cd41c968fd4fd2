/*
 * Describes one post image: Gson fills it from capitalized JSON keys, and @Parcelize lets it
 * travel between Android components.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PostImage(
    @SerializedName("Image")
    val image: String = "",//原图
    @SerializedName("Desc")
    val desc: String = "",
    @SerializedName("Height")
    val height: Int = 0,
    @SerializedName("Width")
    val width: Int = 0,
    @SerializedName("Loc")
    val loc: List<String>? = null,
    @SerializedName("Label")
    val label: String = "",
) : Parcelable {
    /**
     * Parses image into a new Uri on every read; nothing is cached.
     */
    val uri: Uri
        get() = Uri.parse(image)
}
