/*
 * Holds an integer id and type, both zero by default, as a Parcelable value.
 */
package com.app.base.data.api

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ReqItem(
        var id: Int = 0,
        var type: Int = 0,
) : Parcelable
