/*
 * Tracks how long a video has actually been watched and reports it as a "play" analytics event.
 * updatePlayDuration adds up the time between progress callbacks into playDuration, measured from
 * lastProgress. reportStatistics rounds that total to seconds, sends it with the bean's
 * identifiers, and then clears it. Both methods act only when a statistics bean is set and its
 * state is 1. A separate playState LiveData counts from 0 up to 2 through advancePlayState and
 * goes back to 0 through resetPlayState.
 */
package com.app.base.player.ui

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.base.app.mvvm.RxViewModel
import com.app.base.data.app.AppDataSource
import com.app.base.player.statistics.VideoStatisticsBean
import cn.lanvabex.lib.collect.AnalyticsCollector

class VideoPlayerViewModule @ViewModelInject constructor(appDataSource: AppDataSource) : RxViewModel() {
    private var statisticsBean: VideoStatisticsBean? = null
    /**
     * Watched milliseconds added up since the last report; only reportStatistics clears it, and
     * only when state is 1.
     */
    private var playDuration = 0L
    /**
     * Previous progress mark in milliseconds; the next step of playback is measured from it.
     */
    private var lastProgress = 0L
    private val playState = MutableLiveData<Int>()

    fun getLastProgress(): Long {
        return lastProgress
    }

    fun resetPlayState() {
        playState.postValue(0)
    }

    fun getPlayState(): LiveData<Int> {
        return playState
    }

    fun reportStatistics() {
        statisticsBean?.apply {
            if (state == 1) {
                // play duration is tracked in milliseconds, reported rounded to seconds
                duration = (playDuration + 500) / 1000
                try {
                    val map = hashMapOf<String, String>()
                    map["type"] = "video"
                    map["name"] = fromName
                    map["page"] = "playPage"
                    map["vid"] = videoId
                    if (materialId.isNotEmpty()) {
                        map["material_id"] = materialId
                    }
                    map["gid"] = groupId
                    map["post_id"] = postId
                    // An activity or album id that is empty or "0" is left out of the map.
                    if (!activityId.isNullOrEmpty() && activityId != "0") {
                        map["activity_id"] = activityId!!
                    }
                    if (!albumId.isNullOrEmpty() && albumId != "0") {
                        map["aid"] = albumId!!
                    }
                    map["duration"] = duration.toString()
                    map["video_duration"] = videoDuration.toString()
                    AnalyticsCollector.report("play", map)
                } catch (e: Exception) {
                    timber.log.Timber.d("videoPlay $e")
                }
                timber.log.Timber.d("playStatisticsDuration---$duration")
                timber.log.Timber.d("playStatisticsVideoDuration---$videoDuration")
                // Clearing here makes each report carry only the time watched since the previous
                // report; lastProgress is kept.
                playDuration = 0L
            }
        }
    }

    fun updateLastProgress(progress: Long) {
        statisticsBean?.apply {
            if (state == 1) {
                setLastProgress(progress)
            }
        }
    }

    fun setStatisticsBean(statisticsBean: VideoStatisticsBean?) {
        this.statisticsBean = statisticsBean
    }

    fun advancePlayState() {
        // Nothing happens while playState has no value, so resetPlayState must first deliver 0;
        // postValue is asynchronous, so two calls before delivery post the same next value.
        playState.value?.apply {
            if (this < 2) {
                playState.postValue(this + 1)
            }
        }
    }

    fun setLastProgress(lastProgress: Long) {
        this.lastProgress = lastProgress
    }

    fun updatePlayDuration(duration: Long, progress: Long) {
        statisticsBean?.apply {
            if (state == 1) {
                // The total length is set once, from the first duration passed in, and is
                // converted from milliseconds to whole seconds.
                if (videoDuration <= 0) {
                    videoDuration = duration / 1000
                    timber.log.Timber.d("videoDuration---$videoDuration")
                }
                timber.log.Timber.d("progress---$progress")
                if (progress > 0) {
                    // Progress under one second is treated as a restart, so the mark goes back to
                    // 0. With the mark at 1000, progress 1400 adds 400 and moves the mark, while
                    // progress 1200 adds nothing.
                    if (progress < 1000) {
                        setLastProgress(0L)
                    }
                    // only count progress steps of at least 300 ms
                    if (progress - getLastProgress() >= 300) {
                        playDuration += progress - getLastProgress()
                        setLastProgress(progress)
                        timber.log.Timber.d("playDuration---$playDuration")
                    }
                } else {
                    // Zero or negative progress also resets the mark and adds no time.
                    setLastProgress(0L)
                }
            }
        }
    }
}
