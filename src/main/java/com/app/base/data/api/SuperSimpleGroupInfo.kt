package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SuperSimpleGroupInfo (
    @SerializedName("GroupId")
    val groupId: String = "",
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("Avatar")
    val avatar: String = "",
    @SerializedName("Image")
    val image: String = "",
    ) : Parcelable {
    val groupCover: String
        get() {
            // Prefers image; an empty image falls back to avatar, which may itself be empty.
            return if (!TextUtils.isEmpty(image)) {
                image
            } else {
                avatar
            }
        }
}
