/*
 * Holds a group's avatar, cover, description, ids, names and user avatar URL, which Gson reads
 * from the capitalized JSON keys given in each SerializedName. It can be passed between Android
 * components as a Parcelable.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the CREATOR, so the lint check for a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RelationGroupInfo(
        @SerializedName("Avatar")
        var avatar: String = "",
        @SerializedName("CoverUrl")
        var coverUrl: String = "",
        @SerializedName("Desc")
        var desc: String = "",
        @SerializedName("Id")
        var id: String = "",
        @SerializedName("Name")
        var name: String = "",
        @SerializedName("Nick")
        var nick: String = "",
        @SerializedName("OwnerId")
        var ownerId: String = "",
        @SerializedName("UserAvatarURL")
        var userAvatarURL: String = "",
) : Parcelable
