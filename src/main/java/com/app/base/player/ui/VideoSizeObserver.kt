/*
 * Waits for the size-change counter to reach 2, then asks the activity's video view to re-apply
 * its size 100 ms later on that view's message queue.
 */
package com.app.base.player.ui

import androidx.lifecycle.Observer

internal class VideoSizeObserver(val activity: VideoPlayerActivity) : Observer<Int> {

    override fun onChanged(value: Int) {
        if (value >= 2) {
            val videoView = activity.videoView
            videoView.postDelayed(
                VideoSizeRunnable(
                    videoView,
                    this
                ), 100
            )

        }
    }

}
