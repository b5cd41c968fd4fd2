/*
 * Holds a highlight span as a start offset and length, passable between Android components through
 * Parcelize.
 */
package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HighLightRange(val start: Int = 0, val length: Int = 0) : Parcelable
