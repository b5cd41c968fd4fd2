package com.app.base.player.statistics

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @param postId 帖子id
 * @param groupId 帖子所属组id
 * @param videoId 视频id
 * @param fromName 来源名称
 * @param state 播放状态
 * @param duration 播放时长
 * @param videoDuration 视频时长
 */
@Parcelize
data class VideoStatisticsBean(
        var postId: String = "",
        var groupId: String = "",
        var videoId: String = "",
        var fromName: String = "",
        var state: Int = 0,
        var activityId: String? = "",
        var albumId: String? = "",
        var materialId: String = "",
        var duration: Long = 0,
        var videoDuration: Long = 0
) : Parcelable
