package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * createTime defaults to construction time; an unparceled copy keeps the value that was written.
 */
@Parcelize
data class TaskNewcomerEvent(
    var taskType: Int = 0,
    @SerializedName("CreateTime")
    var createTime: Long = System.currentTimeMillis()
): Parcelable{

}
