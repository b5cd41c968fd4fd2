/*
 * MediaPlayer errors update the manager's state: the playing flag is always cleared so the
 * progress loop ends. The return value tells MediaPlayer whether the error was handled.
 */
package com.app.base.audio

import android.media.MediaPlayer
import app.log.Logger

internal class ErrorHandler(private val manager: AudioPlaybackManager) :
    MediaPlayer.OnErrorListener {

    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.i(">>>>onError.what=$what,extra=$extra")
        manager.playing = false
        var result = true
        // Only server-died, I/O and timeout errors are handled and reported to the listener
        when {
            // The server-died case is matched on what, while the I/O and timeout cases are matched
            // on extra.
            what == MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
            }

            extra == MediaPlayer.MEDIA_ERROR_IO -> {
            }

            extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
            }

            else -> {
                // Returning false makes MediaPlayer also call its completion listener, so other
                // errors reach the view through onComplete instead of onError.
                result = false
            }
        }
        if (result) {
            manager.listener?.onError()
        }
        return result
    }
}
