package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Selected is part of equals and hashCode, so toggling it changes equality.
 */
@Parcelize
data class LabelBean(
    val ID: String = "",
    var Name: String = "",
    var Selected: Boolean = false,
    val Role: Int = 0,
    var BoardID: String = ""
) : Parcelable
