/*
 * Image-load callback that resumes the postponed enter transition of the fragment's activity once
 * a result arrives.
 */
package com.app.base.player.ui

import androidx.core.app.ActivityCompat
import com.android.base.imageloader.ImageCallback

/** Starts the activity's postponed enter transition once the image has loaded. */
class TransitionStartListener(
    private val fragment: VideoPlayerFragment,
    tag: String,
) : ImageCallback<android.graphics.drawable.Drawable> {
    override fun onResult(model: Any?) {
        // Skipped when the fragment is detached or its activity is finishing or destroyed; the
        // null check comes first so requireActivity cannot throw.
        if (fragment.activity != null &&
            !fragment.requireActivity().isFinishing &&
            !fragment.requireActivity().isDestroyed
        ) {
            ActivityCompat.startPostponedEnterTransition(fragment.requireActivity())
        }
    }
}
