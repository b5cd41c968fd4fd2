package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 超级群组信息
 */
@Parcelize
data class SuperGroupInfo(
	val GroupId: String = "", // 组id
	val Image: String = "",
	val Name: String = "",
) : Parcelable
