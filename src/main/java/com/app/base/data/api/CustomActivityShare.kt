package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to "", so a missing value reads as empty, not null.
 */
@Parcelize
data class CustomActivityShare(
    val WXShareTitle:String = "",
    val WXShareDesc:String = "",
    val WXShareImageId:String = "",
    val WXShareImage:String ="",
    val WebpageUrl:String =""
): Parcelable
