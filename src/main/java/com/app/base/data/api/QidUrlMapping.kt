/*
 * Mutable Parcelable record pairing an integer id with two URL strings, which default to 0 and
 * empty.
 */
package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QidUrlMapping(
    var id: Int = 0,
    var url: String = "",
    var url_internal: String = "",
) : Parcelable
