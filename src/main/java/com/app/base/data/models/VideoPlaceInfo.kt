/*
 * A Parcelable holder of a single minCount that defaults to zero.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoPlaceInfo(
    val minCount: Int = 0
) : Parcelable
