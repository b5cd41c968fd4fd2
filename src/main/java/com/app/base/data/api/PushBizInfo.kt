/*
 * Read-only Parcelable value of five string fields; each defaults to empty, so it can be built
 * with no arguments.
 */
package com.app.base.data.api

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PushBizInfo(
    val gid: String = "",
    val post_id: String = "",
    val activity_id: String = "",
    val name: String = "",
    val comment_id: String = "",
) : Parcelable
