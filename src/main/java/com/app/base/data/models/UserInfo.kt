package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to an empty string, so UserInfo() needs no arguments.
 */
@Parcelize
data class UserInfo(
    val UserId: String = "",
    val Name: String = "",
    val Image: String = ""
) : Parcelable
