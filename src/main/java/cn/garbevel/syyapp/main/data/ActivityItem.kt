package cn.garbevel.syyapp.main.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelable, so it can travel in Bundles; every field defaults to empty.
 */
@Parcelize
data class ActivityItem(
        val ImageId: String = "",
        val LinkURI: String = "",
        val Text: String = "",
        val Title: String = "",
        val VideoId: String = ""
) : Parcelable
