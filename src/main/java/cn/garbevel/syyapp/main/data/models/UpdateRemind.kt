/*
 * Parcelable record of versionName, remindStep (default 3) and remindTime (default 0).
 */
package cn.garbevel.syyapp.main.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateRemind(val versionName: String = "", val remindStep: Int = 3, val remindTime: Long = 0) :
    Parcelable
