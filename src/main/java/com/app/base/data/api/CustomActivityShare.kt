/*
 * Carries the share settings for a custom activity, namely title, description, image id, image and
 * webpage URL. Gson reads them from JSON keys, and the class is Parcelable.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomActivityShare(
    @SerializedName("WXShareTitle")
    val wXShareTitle:String = "",
    @SerializedName("WXShareDesc")
    val wXShareDesc:String = "",
    @SerializedName("WXShareImageId")
    val wXShareImageId:String = "",
    @SerializedName("WXShareImage")
    val wXShareImage:String ="",
    @SerializedName("WebpageUrl")
    val webpageUrl:String =""
): Parcelable
