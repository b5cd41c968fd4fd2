package com.bilibili.boxing.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 文字集合信息
 *
 * @property minCount 最小文字数量 文字使用个数
 * @property places 文字信息列表
 */
@Parcelize
data class TextPlaceInfo(
        var minCount: Int = 0,
        var places: List<TextPlaceHolder>? = null
) : Parcelable
