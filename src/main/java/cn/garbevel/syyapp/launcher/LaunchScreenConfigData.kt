/*
 * Parcelable launch-screen settings: show flag, display time, image url, and a download-success
 * flag.
 */
package cn.garbevel.syyapp.launcher

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LaunchScreenConfigData(
    var isShow: Boolean = false,
    var displayTime: Int = 0,
    var url: String = "",
    var isDownloadSuc: Boolean = false
) : Parcelable
