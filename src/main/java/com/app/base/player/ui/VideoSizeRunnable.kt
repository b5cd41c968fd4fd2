/*
 * Runs on the video view's queue, calling onVideoSizeChanged with the activity's current
 * lastOrientation and pendingProgress values.
 */
package com.app.base.player.ui

import xyz.doikki.videoplayer.player.BaseVideoView

internal class VideoSizeRunnable(private val videoView: BaseVideoView<*>, private val observer: VideoSizeObserver) :
    Runnable {

    override fun run() {
        videoView.onVideoSizeChanged(
            observer.activity.lastOrientation,
            observer.activity.pendingProgress
        )
    }
}
