/*
 * Copies the first two entries of an emitted int array into the activity, then notifies its view
 * model; a null emission is ignored.
 */
package com.app.base.player.ui

import io.reactivex.functions.Consumer

internal class VideoSizeConsumer(
    private val activity: VideoPlayerActivity,
) : Consumer<Any?> {
    override fun accept(size: Any?) {
        val dimens = size as IntArray?
        dimens ?: return
        activity.lastOrientation = dimens[0]
        activity.pendingProgress = dimens[1]
        activity.viewModel.changeVideoSizeValue()
    }
}
