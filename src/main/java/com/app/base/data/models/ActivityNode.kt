/*
 * Parcelable holder of three strings bound to the JSON keys Text, Title and Image.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to an empty string when not given.
 */
@Parcelize
data class ActivityNode(
    @SerializedName("Text")
    val text: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Image")
    val image: String = ""
) : Parcelable
