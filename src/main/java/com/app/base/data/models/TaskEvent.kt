/*
 * Parcelable task record: description, numeric task and skip types, group background strings.
 */
package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaskEvent(
    var des: String = "",
    var taskType: Int = 0,
    var skipType: Int = 0,
    var groupBg: String = "",
    var groupBgId: String = ""
) : Parcelable
