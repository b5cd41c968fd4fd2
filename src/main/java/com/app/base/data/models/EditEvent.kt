package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 更改群组抛出事件
 */
@Parcelize
data class EditEvent(
    val editStr: String = "",
    val editImgResId: Int = 0,
    val editImgUrl: String = "",
    val editNum: Int = 0,
    val editType: Int,
    val groupId: String = ""
) : Parcelable {
}
