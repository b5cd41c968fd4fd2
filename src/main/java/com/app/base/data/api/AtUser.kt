package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 存储at用户相关信息
 */
@Parcelize
data class AtUser(
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("Range")
    val range: HighLightRange? = null
) : Parcelable
