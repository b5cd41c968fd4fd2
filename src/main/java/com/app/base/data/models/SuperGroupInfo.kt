package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 超级群组信息
 */
@Parcelize
data class SuperGroupInfo(
	@SerializedName("GroupId")
	val groupId: String = "", // 组id
	@SerializedName("Image")
	val image: String = "",
	@SerializedName("Name")
	val name: String = "",
) : Parcelable
