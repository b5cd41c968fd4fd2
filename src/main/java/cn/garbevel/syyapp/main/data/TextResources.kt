package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 文本资源
 */
@Parcelize
data class TextResources(
    val Text: String = "",//文本内容
    val Type: String = "text"//资源类型
) : Parcelable
