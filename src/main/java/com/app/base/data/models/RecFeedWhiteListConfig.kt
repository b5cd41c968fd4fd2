/*
 * A Parcelable config that pairs a string white list with an everyone-applies flag.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecFeedWhiteListConfig(
    var white_list: MutableList<String> = arrayListOf(),
    var group_all: Boolean = false // 是否全员都使用，默认false
):Parcelable
