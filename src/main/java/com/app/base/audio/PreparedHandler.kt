/*
 * When asynchronous preparation finishes, the listener is told first, then the player this handler
 * was built with is started and progress reporting begins. If start throws, the flag is cleared
 * and no loop is launched.
 */
package com.app.base.audio

import android.media.MediaPlayer
import app.log.Logger

internal class PreparedHandler(
    private val player: MediaPlayer,
    private val manager: AudioPlaybackManager
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        Logger.i(">>>>onPrepared")
        manager.listener?.onPrepared()
        try {
            player.start()
            // This must follow start, because the loop reads the position right away.
            manager.runInterval()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            manager.playing = false
        }
    }
}
