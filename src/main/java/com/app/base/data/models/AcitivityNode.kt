/*
 * A Parcelable model whose three string fields map from capitalised JSON keys and default to empty
 * strings.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AcitivityNode(
        @SerializedName("Text")
        val text: String = "",
        @SerializedName("Title")
        val title: String = "",
        @SerializedName("Image")
        val image: String = ""
) : Parcelable
