package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * selected is part of equals and hashCode, so toggling it changes equality.
 */
@Parcelize
data class LabelBean(
    val ID: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Selected")
    var selected: Boolean = false,
    @SerializedName("Role")
    val role: Int = 0,
    @SerializedName("BoardID")
    var boardID: String = ""
) : Parcelable
