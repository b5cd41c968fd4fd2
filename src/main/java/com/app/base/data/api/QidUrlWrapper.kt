package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * uRLs defaults to an empty ArrayList, so an unset list iterates as empty.
 */
@Parcelize
data class QidUrlWrapper(
    @SerializedName("ErrorCode")
    var errorCode: Int = 0,
    @SerializedName("ErrorMsg")
    var errorMsg: String = "",
    @SerializedName("URLs")
    var uRLs: List<QidUrlMapping> = ArrayList()
) : Parcelable
