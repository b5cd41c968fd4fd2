package com.app.base.data.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel format from these constructor properties. Every field defaults to an
 * empty string.
 */
@Parcelize
data class AcitivityNode(
        val Text: String = "",
        val Title: String = "",
        val Image: String = ""
) : Parcelable
