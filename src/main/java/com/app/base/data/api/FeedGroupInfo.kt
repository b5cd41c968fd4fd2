package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Defaults allow construction with no arguments; absent text fields are empty strings.
 */
@Parcelize
data class FeedGroupInfo (
    val GroupId: String = "",
    val Name: String = "",
    val GroupType: Int = 0,
    val OwnerId: String = ""
) : Parcelable
