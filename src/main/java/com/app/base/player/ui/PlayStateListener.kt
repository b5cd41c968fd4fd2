/*
 * Updates the fragment's loading spinner and video thumbnail as the player's play state changes.
 */
package com.app.base.player.ui

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import xyz.doikki.videoplayer.player.VideoView

class PlayStateListener(
    private val fragment: VideoPlayerFragment,
) : xyz.doikki.videoplayer.player.BaseVideoView.OnStateChangeListener {
    /**
     * Player state changes are ignored; only play state drives these views.
     */
    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onPlayStateChanged(playState: Int) {
        // Preparing shows the spinner and leaves the thumbnail as it is.
        if (playState == VideoView.STATE_PREPARING) {
            // Views are looked up through requireView on each call, so this must only run while
            // the fragment has a view.
            val loadingProgress = fragment.requireView().findViewById<ProgressBar>(R.id.loadingProgress)
            ViewUtils.show(loadingProgress)
        } else if (playState == VideoView.STATE_PLAYING ||
            playState == VideoView.STATE_ERROR
        ) {
            // Playing and error both hide the thumbnail and the spinner, so an error does not
            // leave the spinner running.
            val ivThumb = fragment.requireView().findViewById<AppCompatImageView>(R.id.ivVideoThumb)
            ViewUtils.hide(ivThumb)
            val loadingProgress = fragment.requireView().findViewById<ProgressBar>(R.id.loadingProgress)
            ViewUtils.hide(loadingProgress)
        }
    }
}
