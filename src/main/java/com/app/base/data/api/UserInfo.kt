package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only userId, name and remark can be reassigned after construction.
 */
@Parcelize
data class UserInfo(
    @SerializedName("UserId")
    var userId: String = "",
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Remark")
    var remark: String = "",
    @SerializedName("Text")
    val text: String = "",
    @SerializedName("Image")
    val image: String = "",
    val type: Int = 0,
) : Parcelable
