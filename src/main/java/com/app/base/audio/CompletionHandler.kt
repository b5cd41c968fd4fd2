/*
 * When a track ends, the manager's URL and playing flag are cleared, which stops the progress
 * loop, and then the current listener is notified.
 */
package com.app.base.audio

import android.media.MediaPlayer
import app.log.Logger

internal class CompletionHandler(private val manager: AudioPlaybackManager) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        Logger.log(">>>>onCompletion")
        manager.currentUrl = null
        manager.playing = false
        manager.listener?.onComplete()
    }
}
