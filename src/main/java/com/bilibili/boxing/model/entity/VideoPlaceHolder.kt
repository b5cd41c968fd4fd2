package com.bilibili.boxing.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 图片/视频 视频信息
 *
 * @property tip 作品标题
 * @property desc 任务描述
 * @property duration  视频时长
 * @property adaptType 适配类型 中心适配
 * @property required  是否必须
 * @property supports  上传方式 如 文件菜单上传 拍摄上传
 */
@Parcelize
data class VideoPlaceHolder(
        var tip: String = "",
        var desc: String = "",
        var duration: Long = 0,
        var adaptType: String = "",
        var required: Boolean = true,
        var supports: List<String>? = null
) : Parcelable {
    /**
     * 时长（秒，保留一位小数）
     */
    val durationFormat: String?
        get() = String.format("%.1f", (duration * 1f / 1000f))
}
