package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * postTypes defaults to null rather than an empty list, unlike the other fields.
 */
@Parcelize
data class ActivityGroupInfo (
    val groupId: String = "",
    @SerializedName("GroupType")
    val groupType : Int = 0,
    val name: String = "",
    @SerializedName("PostTypes")
    val postTypes: ArrayList<Int>? = null
):Parcelable
