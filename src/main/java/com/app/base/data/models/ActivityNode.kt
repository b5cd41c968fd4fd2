package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to an empty string, so any subset may be set.
 */
@Parcelize
data class ActivityNode(
    val Text: String = "",
    val Title: String = "",
    val Image: String = ""
) : Parcelable
