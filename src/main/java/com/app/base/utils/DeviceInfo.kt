package com.app.base.utils

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * description: <br>
 * 构建一个通用的设备信息model, 可根据需要在model处添加方法优化
 */
@Parcelize
data class DeviceInfo(
    var ram: Long = 0,         //内存
    var width: Int = 0,
    var height: Int = 0,
    var sysSdkVer: Int = 0
) : Parcelable {

    //获取转成mb单位的内存
    val MB: Long
        get() = ram / 1024

    //内存转成gb 向上取整
    val GB: Long
        get() = MB / 1024 + 1

    //高度/宽度  >=2
    val isEdgeScreen: Boolean
        get() = if (width == 0 || height == 0) false else (height * 1.0f / width - 2) >= 0

    //短边大于1000 视为全高清屏
    val isFullHDScreen: Boolean
        get() = Math.min(width, height) > 1000

    //简易版获取设备性能等级: 2 高, 1 普通
    val devicePerformanceLevel: Int
        get() = if (GB >= 6 && this.isEdgeScreen && sysSdkVer > 28 && this.isFullHDScreen) 2 else 1
}
