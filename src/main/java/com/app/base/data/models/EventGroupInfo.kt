package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @desc 组信息
 */
@Parcelize
data class EventGroupInfo(
    val changeCover: Boolean,
    val groupInfo: GroupInfo?,
    val moveUser: Boolean = false,
) : Parcelable
