package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * URLs defaults to an empty ArrayList, so an unset list iterates as empty.
 */
@Parcelize
data class QidUrlWrapper(
    var ErrorCode: Int = 0,
    var ErrorMsg: String = "",
    var URLs: List<QidUrlMapping> = ArrayList()
) : Parcelable
