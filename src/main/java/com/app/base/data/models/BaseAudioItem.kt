/*
 * Play-state codes and an open Parcelable base holding an audio item's mutable playback state,
 * duration and URL.
 */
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

    var playState = PLAY_STATE_DEFAULT
    var progress: Int = 0
    /**
     * Renames the generated setter so its JVM signature does not clash with the explicit
     * setDuration(Int).
     */
    @set:JvmName("assignDuration")
    var duration: Int = 0
    var audioUrl: String = ""
    var cmtId: String = ""

    val itemId: String
        get() = cmtId

    /** The audio's length (the call form the comment and message models use). */
    fun setDuration(duration: Int) {
        this.duration = duration
    }

    /**
     * Clears only the playback state; duration, audioUrl and cmtId stay as they are.
     */
    fun resetAudio() {
        playState = PLAY_STATE_DEFAULT
        progress = 0
    }
}
