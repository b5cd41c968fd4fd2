package com.app.base.data.api

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the CREATOR, which lint does not see. Every field defaults to an empty
 * string.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RelationGroupInfo(
        var Avatar: String = "",
        var CoverUrl: String = "",
        var Desc: String = "",
        var Id: String = "",
        var Name: String = "",
        var Nick: String = "",
        var OwnerId: String = "",
        var UserAvatarURL: String = "",
) : Parcelable
