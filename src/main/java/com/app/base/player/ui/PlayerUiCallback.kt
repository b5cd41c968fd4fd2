/*
 * Gesture callback for the player activity with gestures turned off, so only its screen-mode and
 * back callbacks act. Entering full screen hides the bar and controls and saves the current
 * orientation in pendingOrientation, and exiting shows them again. onBackRequested reads that
 * saved orientation to choose between finishing the activity and a normal back press.
 */
package com.app.base.player.ui

import android.content.res.Configuration
import android.graphics.Color
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.GestureHelper
import com.app.base.R
import com.app.base.widget.AppNavigationBar

/** Shows or hides the player's navigation bar and controls, and handles close requests. */
class PlayerUiCallback(
    private val activity: VideoPlayerActivity,
) : GestureHelper.GestureListener {
    override fun isGestureEnabled(): Boolean = false

    override fun onGestureProgress(progress: Float) = Unit

    override fun onEnterFullScreen() {
        // Saved before the UI changes; if it is landscape, a later back click finishes the
        // activity outright.
        activity.pendingOrientation = activity.resources.configuration.orientation

        val anbPlayer: AppNavigationBar = activity.findViewById(R.id.anbPlayer)
        ViewUtils.hide(anbPlayer)
        activity.videoController.getControlView()?.let { ViewUtils.hide(it); }
        // Clear in full screen; onExitFullScreen sets it back to black.
        activity.playerView?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onExitFullScreen() {
        val anbPlayer: AppNavigationBar = activity.findViewById(R.id.anbPlayer)
        ViewUtils.show(anbPlayer)
        activity.videoController.getControlView()?.let { ViewUtils.show(it); }
        activity.playerView?.setBackgroundColor(Color.BLACK)
    }

    override fun onBackRequested(isClick: Boolean) {
        // Back requests that do not come from a click are ignored.
        if (!isClick) return
        if (activity.pendingOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.finish()
        } else {
            activity.onBackPressed()
        }
    }
}
