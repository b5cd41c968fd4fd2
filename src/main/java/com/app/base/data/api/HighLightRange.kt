package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HighLightRange(val Start: Int = 0, val Length: Int = 0) : Parcelable
