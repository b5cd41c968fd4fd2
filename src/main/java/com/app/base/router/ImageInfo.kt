package com.app.base.router

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 图片信息
 *
 * @property uri 图片地址
 * @property location 照拍摄地点等位置信息
 * @property description 图片描述
 * @property id 图片id
 * @property width 图片宽度
 * @property height 图片高度
 * @property url 图片上传地址
 * @property videoId 视频id
 */
@Parcelize
data class ImageInfo(
        val uri: Uri,
        var location: String = "",
        var description: String = "",
        val id: String = "",
        val width: Int = 0,
        val height: Int = 0,
        var url: String? = "",
        var videoId: String? = ""

) : Parcelable
