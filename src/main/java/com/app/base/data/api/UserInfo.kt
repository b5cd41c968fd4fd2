package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only UserId, Name and Remark can be reassigned after construction.
 */
@Parcelize
data class UserInfo(
    var UserId: String = "",
    var Name: String = "",
    var Remark: String = "",
    val Text: String = "",
    val Image: String = "",
    val type: Int = 0,
) : Parcelable
