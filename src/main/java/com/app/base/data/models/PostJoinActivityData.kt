/*
 * Parcelable result of joining an activity; isActivityDel reports whether errorCode equals one
 * specific code.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PostJoinActivityData(
    var isSuc: Boolean = false,
    var errorCode: Int = -1
) : Parcelable {
    fun isActivityDel() = errorCode == 570027
}
