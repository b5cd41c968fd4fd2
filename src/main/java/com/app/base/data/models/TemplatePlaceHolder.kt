/*
 * Parcelable width and height pair; both default to zero when omitted.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TemplatePlaceHolder(
    val width: Int = 0,
    val height: Int = 0
) : Parcelable
