package com.bilibili.boxing.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 选择器的预览：所有素材、已选素材、最多可选数，从 position 开始看
 *
 * @property type 0 图片，1 视频：这两种的素材取选择器已加载的，其他类型用 medias
 */
@Parcelize
data class GalleryWrapper(
        var medias: ArrayList<BaseMedia> = ArrayList(),
        var selected: ArrayList<BaseMedia> = ArrayList(),
        var maxSelectCnt: Int = 9,
        var position: Int = 0,
        var type: Int = 0
) : Parcelable
