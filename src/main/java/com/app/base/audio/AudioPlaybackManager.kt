/*
 * Keeps one lazily built MediaPlayer for the whole app and routes its events to one listener at a
 * time. play records the item id, sends onComplete to a listener being replaced, resets the player
 * with the new URL and prepares it asynchronously. PreparedHandler then starts playback and calls
 * runInterval, whose loop reports progress every second while the playing flag stays true.
 * CompletionHandler and ErrorHandler clear that flag to end the loop, while stop, release and
 * removeListener tear state down. The handlers reach this state through the internal members, so
 * they must stay in the same module.
 */
package com.app.base.audio

import android.media.MediaPlayer
import app.common.CommonHelpers
import app.log.Logger
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.R
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.widget.view.AudioPlayerView
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The private constructor and the eagerly created companion instance mean every caller shares the
 * same player, listener and flags.
 */
class AudioPlaybackManager private constructor() {

    companion object {
        private val instance = AudioPlaybackManager()

        fun getInstance(): AudioPlaybackManager = instance
    }

    private var player: MediaPlayer? = null
    /**
     * This is the loop flag for runInterval. It starts true before any play, and stop, completion,
     * errors and a failed start clear it; a running loop exits at its next check.
     */
    internal var playing = true

    private var _listener: PlaybackListener? = null
    val listener get() = _listener

    /**
     * This is the id of the AudioPlayerView item bound by play or updateListener. stop resets it
     * to empty, but completion and errors leave it set.
     */
    var currCmtId = ""
        private set

    /** The item playing (its id), empty when none. */
    val itemId: String
        get() = currCmtId

    /* What the progress loop of AudioPlaybackManagerRunInterval.kt reads. */
    internal var isPlaying: Boolean
        get() = playing
        @JvmName("assignPlaying") set(value) {
            playing = value
        }

    internal val playerOf: MediaPlayer?
        get() = player

    internal val listenerOf: PlaybackListener?
        get() = listener

    /**
     * This holds the URL passed to the last play and is cleared by stop and by completion.
     */
    internal var currentUrl: String? = null

    fun play(url: String?, playbackListener: com.app.base.audio.AudioPlaybackManager.PlaybackListener) {
        // The post happens before any check, so observers get it even when playback then fails for
        // lack of network.
        LiveBusHolder.liveBus.with("small_window_play_state_changed").postValue(2)
        // 获取itemId
        if (playbackListener is AudioPlayerView) {
            val item = playbackListener.audioItem
            if (item != null) {
                currCmtId = item.itemId
                Logger.log(">>>>play.mCurrCmtId=$currCmtId")
            }
        }

        // Without network the view is completed and nothing else changes; the old listener stays
        // registered although currCmtId already names the new item.
        if (!NetworkUtil.isConnected()) {
            DimenUtils.toast(R.string.base_error_network_unavailable)
            (playbackListener as AudioPlayerView).onComplete()
            return
        }

        // When a different listener takes over, the old one gets onComplete so its view can reset.
        // Replaying to the same listener sends no callback.
        if (playbackListener != listener) {
            listener?.onComplete()
        }
        _listener = playbackListener
        currentUrl = url
        // The player is created once with its handlers bound to this manager. After release sets
        // it to null, the next play builds a new one.
        if (player == null) {
            player = MediaPlayer().apply {
                setOnCompletionListener(
                    CompletionHandler(
                        manager = this@AudioPlaybackManager
                    )
                )
                setOnPreparedListener(
                    PreparedHandler(
                        manager = this@AudioPlaybackManager,
                        player = this
                    )
                )
                setOnErrorListener(
                    ErrorHandler(
                        manager = this@AudioPlaybackManager
                    )
                )
            }
        }
        player?.let {
            try {
                // reset returns the player to the idle state, so setDataSource is legal whatever
                // state the previous track left it in.
                it.reset()
                it.setDataSource(url)
                it.prepareAsync() // prepare async to not block main thread
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.log(">>>>IOException:" + e.message)
                // The listener is told of this failure and showLoading below is skipped.
                playing = false
                playbackListener.onError()
                return
            }
        }

        (playbackListener as AudioPlayerView).showLoading()
    }

    /**
     * pause leaves the playing flag true, so the progress loop keeps reporting the paused
     * position.
     */
    fun pause() {
        try {
            if (player != null && player!!.isPlaying) {
                player!!.pause()
            }
        } catch (e: Exception) {
            CommonHelpers.logError(
                e, "MediaPlayer start error", e
            )
        }
    }

    fun resume() {
        LiveBusHolder.liveBus.with("small_window_play_state_changed").postValue(2)
        // This only sets the flag back and does not launch a loop; progress resumes through a loop
        // that runInterval already started.
        playing = true
        try {
            player?.start()
        } catch (e: java.lang.Exception) {
            CommonHelpers.logError(
                e, "MediaPlayer start error", e
            )
        }
    }

    // Reports the playback progress to the listener while playing.
    internal fun runInterval() {
        playing = true
        // The loop runs on the main dispatcher because listener callbacks touch views. Each call
        // launches a new loop, and every running loop ends once playing is false.
        GlobalScope.launch(Dispatchers.Main) {
            while (playing) {
                // The player field is read on each tick, so after release a tick is skipped but
                // the loop keeps running until the flag is cleared.
                player?.let { listener?.onProgress(it.currentPosition, it.duration) }
                delay(1000)
            }
        }
    }

    /**
     * The player and listener are kept so that play can reuse them; only the flag, URL and id are
     * cleared after onStop.
     */
    fun stop() {
        try {
            player?.stop()
        } catch (e: java.lang.Exception) {
            CommonHelpers.logError(
                e, "MediaPlayer stop error", e
            )
        }
        listener?.onStop()
        playing = false
        currentUrl = null
        currCmtId = ""
    }

    /**
     * This frees the native player but keeps the listener, flag and ids.
     */
    fun release() {
        try {
            player?.let {
                it.reset()
                it.release()
            }
        } catch (e: java.lang.Exception) {
            CommonHelpers.logError(
                e, "MediaPlayer release error", e
            )
        }
        player = null
    }

    /**
     * The listener is swapped without touching playback and without calling onComplete on the old
     * listener.
     */
    fun updateListener(playbackListener: PlaybackListener) {
        val item = (playbackListener as AudioPlayerView).audioItem
        if (item != null) {
            currCmtId = item.itemId
            Logger.log(">>>>update.mCurrCmtId=$currCmtId")
        }
        _listener = playbackListener
    }

    /**
     * Stops [playbackListener] receiving callbacks when it is the current listener, without
     * touching the player.
     */
    fun removeListener(playbackListener: PlaybackListener) {
        // The identity check means a view removed after another has taken over cannot clear the
        // newer listener.
        if (_listener === playbackListener) {
            _listener = null
        }
    }

    /**
     * onPrepared comes just before start, and onProgress comes once a second while the flag is
     * set. A listener being replaced also receives onComplete.
     */
    interface PlaybackListener {

        fun onPrepared()

        fun onComplete()

        fun onProgress(currentPosition: Int, duration: Int)

        fun onError()

        fun onStop()
    }
}
