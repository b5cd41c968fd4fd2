/*
 * Holds greeting state, count and callers, and can be passed between Android components as a
 * Parcel.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * HasCall and TotalCaller are var; Role and Callers are val.
 */
@Parcelize
data class GuideInfo(var HasCall: Boolean, //是否已打招呼
                     val Role: Int = 0,
                     var TotalCaller: Int = 0, //打招呼人数
                     val Callers: List<Callers> = ArrayList()
) : Parcelable
