/*
 * Polls the player every 50 ms while it is playing and reports progress to the listener, stopping
 * with an error when the network drops.
 */
package com.app.base.audio

import cn.garbevel.library.net.utils.NetworkUtil
import com.app.base.AppContext
import app.log.Logger
import java.util.Objects
import kotlinx.coroutines.delay

internal suspend fun AudioPlaybackManager.runInterval() {
    while (isPlaying && playerOf != null) {
        var pos = 0
        // A failed read reports a position of 0 out of 1.
        var dur = 1
        try {
            dur = playerOf!!.duration
            pos = playerOf!!.currentPosition
        } catch (e: java.lang.Exception) {
            Logger.error("error: $e")
        }
        Objects.requireNonNull(AppContext.getContext())
        if (NetworkUtil.isConnected()) {
            listenerOf?.onProgress(pos, dur)
        } else {
            // Clearing isPlaying ends the loop after the next delay.
            isPlaying =false
            listenerOf?.onError()
        }
        delay(50)
    }
}
