package com.bilibili.boxing.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 选择素材时带上的发布信息
 *
 * @property mediaType 发布类型
 * @property processId 挑战赛证据处理器id
 * @property processType 挑战赛证据发布类型
 * @property entryPage 挑战赛证据录入页
 */
@Parcelize
data class MediaSelectTag(
        var groupId: String = "",
        var mediaType: Int = 0,
        var processId: String = "",
        var processType: String = "",
        var entryPage: String = "",
        var activityId: String = "",
        var h5Url: String = ""
) : Parcelable
