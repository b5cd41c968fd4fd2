package com.app.base.data.api

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SuperSimpleGroupInfo (
    val GroupId: String = "",
    val Name: String = "",
    val Avatar: String = "",
    val Image: String = "",
    ) : Parcelable {
    val groupCover: String
        get() {
            // Prefers Image; an empty Image falls back to Avatar, which may itself be empty.
            return if (!TextUtils.isEmpty(Image)) {
                Image
            } else {
                Avatar
            }
        }
}
