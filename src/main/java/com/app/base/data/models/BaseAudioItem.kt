package com.app.base.data.models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

const val PLAY_STATE_DEFAULT = 0

const val PLAY_STATE_LOADING = 1

const val PLAY_STATE_PLAYING = 2

const val PLAY_STATE_ERROR = 3

const val PLAY_STATE_PAUSED = 4

/**
 * 语音成员基类
 */
@Parcelize
open class BaseAudioItem : Parcelable {

    /**
     * Only primary-constructor properties are parcelled, so these fields return to defaults after
     * unparcelling.
     */
    private var playState = PLAY_STATE_DEFAULT
    private var progress: Int = 0
    private var duration: Int = 0
    var audioUrl: String = ""
    var cmtId: String = ""

    fun getItemId(): String {
        return cmtId
    }

    /**
     * Resets only play state and progress; duration, audioUrl and cmtId are kept.
     */
    fun resetAudio() {
        playState = PLAY_STATE_DEFAULT
        progress = 0
    }

    fun getProgress(): Int = progress

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    fun getDuration(): Int = duration

    fun getPlayState(): Int = playState

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setPlayState(playState: Int) {
        this.playState = playState
    }
}
