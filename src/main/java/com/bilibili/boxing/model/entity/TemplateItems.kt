package com.bilibili.boxing.model.entity

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 模板中的一个素材位
 *
 * @property uri 填入的素材，空位为 null
 * @property realType 填入素材的类型：0 视频，1 图片
 * @property duration 填入视频的时长（毫秒）
 * @property timeLimit 此位要求的时长（毫秒）
 * @property cutTime 视频裁剪的起点（毫秒）
 * @property index/offset/position/scrollX 裁剪页的位置信息
 */
@Parcelize
data class TemplateItems(
        var uri: Uri? = null,
        var realType: Int = 1,
        var duration: Long = 0,
        var timeLimit: Long = 0,
        var cutTime: Long = 0,
        var thumbUrl: String? = null,
        var index: Int = 0,
        var offset: Int = 0,
        var position: Int = 0,
        var scrollX: Int = 0
) : Parcelable {

    /**
     * 要求时长（秒，保留一位小数）
     */
    val durationFormat: String
        get() = String.format("%.1f", timeLimit * 1f / 1000f)

    /**
     * 清空此位：素材、类型、时长和裁剪都回到初始值，要求的时长不变
     */
    fun reset() {
        uri = null
        realType = 1
        duration = 0
        cutTime = 0
        thumbUrl = null
    }
}
