/*
 * Keeps per-screen playback statistics and a small counter used for video size changes. Every
 * statistics method acts only when statisticsData is non-null and its state is 1.
 * updatePlayDuration adds positive progress steps into playDuration, and updateLastProgress moves
 * the baseline without counting. playStatistics converts the total to seconds, sends a "play"
 * analytics event and resets the total.
 */
package com.app.base.player.ui

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger
import cn.lanvabex.lib.collect.AnalyticsCollector
import cn.garbevel.library.net_lib.utils.etag.ifNotNull
import com.android.base.app.mvvm.RxViewModel
import com.app.base.data.app.AppDataSource
import com.app.base.player.statistics.VideoStatisticsBean

class VideoPlayerViewModel @ViewModelInject constructor(
        val appDataSource: AppDataSource
) : RxViewModel() {
    /**
     * Runs from 0 up to a cap of 2; VideoSizeObserver acts once it reaches 2.
     */
    private val _isChangeVideoSize = MutableLiveData<Int>()
    val isChangeVideoSize: LiveData<Int>
        get() = _isChangeVideoSize

    var statisticsData: VideoStatisticsBean? = null
    /**
     * Baseline position in milliseconds that the next progress tick is measured against.
     */
    var lastProgress = 0L
    private var playDuration = 0L
    fun initValue() {
        this._isChangeVideoSize.postValue(0)
    }

    fun changeVideoSizeValue() {
        val value = _isChangeVideoSize.value
        value?.let {
            if (it < 2) {
                // postValue applies later on the main thread. Two calls made before it lands both
                // read the same value, so 0 followed by two calls yields 1.
                this._isChangeVideoSize.postValue(value + 1)
            }
        }

    }

    /**
     * Moves the baseline without adding time, so a jump in position is not counted as playback.
     */
    fun updateLastProgress(progress: Long) {
        statisticsData.ifNotNull {
            if (state == 1) {
                this@VideoPlayerViewModel.lastProgress = progress
            }
        }
    }

    /**
     * 更新累积播放时间
     */
    fun updatePlayDuration(total: Long, progress: Long) {
        statisticsData.ifNotNull {
            if (state == 1) {
                if (videoDuration <= 0) {
                    // Set once from the first tick that arrives while the stored length is not
                    // positive. The total is converted from milliseconds to whole seconds, for
                    // example 65000 becomes 65.
                    videoDuration = total / 1000
                    Logger.debug("videoDuration---$videoDuration")
                }
                Logger.debug("progress---$progress")
                if (progress > 0) {
                    // A position under one second is treated as a restart from the beginning, so
                    // the baseline drops to 0 and the opening part is counted.
                    if (progress < 1000) {
                        this@VideoPlayerViewModel.lastProgress = 0
                    }

                    val abs = progress - this@VideoPlayerViewModel.lastProgress
                    // Steps under 300 ms, and all backward steps, leave the baseline untouched and
                    // carry over to the next tick. For example, with a baseline of 1000, ticks at
                    // 1200 and 1400 add nothing and then 400.
                    if (abs >= 300) {
                        playDuration += abs
                        this@VideoPlayerViewModel.lastProgress = progress
                        Logger.debug("playDuration---$playDuration")
                    }
                } else {
                    this@VideoPlayerViewModel.lastProgress = 0
                }
            }
        }
    }

    fun playStatistics() {
        statisticsData.ifNotNull {
            if (state == 1) {
                // Rounds milliseconds to the nearest second, so 1499 becomes 1 and 1500 becomes 2.
                duration = (playDuration + 500) / 1000
                try {
                    val map = HashMap<String, String>()
                    map["type"] = "video"
                    map["name"] = fromName
                    map["page"] = "playPage"
                    map["vid"] = videoId
                    if (materialId.isNotEmpty()) {
                        map["material_id"] = materialId
                    }
                    map["gid"] = groupId
                    map["post_id"] = postId
                    val activityId = this.activityId
                    // Activity and album ids are sent only when present, non-empty and not "0";
                    // material_id only needs to be non-empty.
                    if (activityId != null && activityId.isNotEmpty() && activityId != "0") {
                        map["activity_id"] = activityId
                    }
                    val albumId = this.albumId
                    if (albumId != null && albumId.isNotEmpty() && albumId != "0") {
                        map["aid"] = albumId
                    }
                    map["duration"] = duration.toString()
                    map["video_duration"] = videoDuration.toString()
                    AnalyticsCollector.trackEvent("play", map)
                } catch (e: Exception) {
                    Logger.debug("videoPlay $e")
                }
                Logger.debug("playStatisticsDuration---$duration")
                Logger.debug("playStatisticsVideoDuration---$videoDuration")
                playDuration = 0
            }
        }
    }

}
