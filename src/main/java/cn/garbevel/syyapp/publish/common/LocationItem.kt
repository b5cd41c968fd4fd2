/*
 * Name and detail of a place, parcelable so it can travel in a Bundle or Intent.
 */
package cn.garbevel.syyapp.publish.common

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationItem(
    var name: String = "",
    var detail: String = ""
) : Parcelable
