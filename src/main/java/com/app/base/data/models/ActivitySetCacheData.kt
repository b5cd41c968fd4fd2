package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Both times default to -1 and both flags to 0.
 */
@Parcelize
data class ActivitySetCacheData(
    var StartTime: Long = -1                            //活动开始时间
    , var EndTime: Long = -1                            // 活动结束时间
    , var AllowShare: Int = 0                           //是否分享
    , var add2Board: Int = 0                            //是否加入留言版
) : Parcelable
