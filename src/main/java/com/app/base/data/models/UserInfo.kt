/*
 * A minimal user record read by Gson from the UserId, Name and Image keys; missing keys leave
 * empty strings.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfo(
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Image")
    val image: String = ""
) : Parcelable
