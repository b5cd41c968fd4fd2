package com.bilibili.boxing.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 文字 任务信息
 *
 * @property desc 描述
 * @property maxWords 字数
 * @property coverUrl 封面图
 */
@Parcelize
data class TextPlaceHolder(

        var desc: String = "",

        var maxWords: Int = 0,

        var coverUrl: String? = ""
) : Parcelable
