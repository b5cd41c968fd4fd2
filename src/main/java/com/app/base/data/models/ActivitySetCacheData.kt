/*
 * Parcelable settings holding start and end times plus two integer flags; only startTime is bound
 * to a capitalised JSON key.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Both times default to -1 and both flags to 0.
 */
@Parcelize
data class ActivitySetCacheData(
    @SerializedName("StartTime")
    var startTime: Long = -1                            //活动开始时间
    , var endTime: Long = -1                            // 活动结束时间
    , var allowShare: Int = 0                           //是否分享
    , var add2Board: Int = 0                            //是否加入留言版
) : Parcelable
