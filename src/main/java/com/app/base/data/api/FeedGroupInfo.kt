/*
 * Parcelable group record that Gson fills from capitalized JSON keys, with empty-string and zero
 * defaults for every field.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FeedGroupInfo (
    @SerializedName("GroupId")
    val groupId: String = "",
    @SerializedName("Name")
    val name: String = "",
    @SerializedName("GroupType")
    val groupType: Int = 0,
    @SerializedName("OwnerId")
    val ownerId: String = ""
) : Parcelable
