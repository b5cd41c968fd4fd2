package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * PostTypes defaults to null rather than an empty list, unlike the other fields.
 */
@Parcelize
data class ActivityGroupInfo (
    val groupId: String = "",
    val GroupType : Int = 0,
    val name: String = "",
    val PostTypes: ArrayList<Int>? = null
):Parcelable
