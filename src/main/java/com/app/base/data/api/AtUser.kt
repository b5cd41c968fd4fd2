package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 存储at用户相关信息
 */
@Parcelize
data class AtUser(
    val Name: String = "",
    val UserId: String = "",
    val Range: HighLightRange? = null
) : Parcelable
