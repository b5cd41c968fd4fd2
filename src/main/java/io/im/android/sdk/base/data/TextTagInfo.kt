/*
 * Parcelable data class for a text tag; every field has a default, so it can be built with no
 * arguments.
 */
package io.im.android.sdk.base.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TextTagInfo(
    var Tag: String = "",
    // 标签前置文本
    var Prefix: String = "",
    // 标签显示内容
    var Text: String = "",
    var Id: String = "",
    var Url: String = "",
    // 是否有效
    var Invalid: Boolean = false,
) : Parcelable
