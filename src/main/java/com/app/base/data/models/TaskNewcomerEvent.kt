package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * CreateTime defaults to construction time; an unparceled copy keeps the value that was written.
 */
@Parcelize
data class TaskNewcomerEvent(
    var taskType: Int = 0,
    var CreateTime: Long = System.currentTimeMillis()
): Parcelable{

}
