/*
 * Toggles playback of the fragment's video on click, showing the play-controller icon only after a
 * pause.
 */
package com.app.base.player.ui

import android.view.View
import android.widget.ImageView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R

internal class PlayToggleClickListener(
    private val fragment: VideoPlayerFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any state other than playing takes the resume branch.
        if (fragment.videoView.isPlaying) {
            fragment.videoView.pause()
            // The icon is looked up on each click, so the fragment must still have its view.
            val ivPlayController = fragment.requireView().findViewById<ImageView>(R.id.ivPlayController)
            ViewUtils.show(ivPlayController)
        } else {
            fragment.videoView.resume()
            val ivPlayController = fragment.requireView().findViewById<ImageView>(R.id.ivPlayController)
            ViewUtils.hide(ivPlayController)
        }
    }
}
