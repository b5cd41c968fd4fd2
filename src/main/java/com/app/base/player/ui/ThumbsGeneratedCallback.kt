package com.app.base.player.ui

import com.app.base.utils.VideoMetaDataUtils

/**
 * Puts each generated frame into its cell: frame i is item i + 1, after the leading padding item.
 * [size] is the list's size when the frames were asked for; frames past it are dropped.
 */
internal class ThumbsGeneratedCallback(
    private val activity: VideoEditActivity,
    private val size: Int,
) : VideoMetaDataUtils.ThumbCallback {
    override fun onThumb(index: Int, path: String) {
        val position = index + 1
        if (position >= size - 1 || activity.isDestroyed) return
        activity.thumbFrames[position].thumbUrl = path
        activity.thumbsAdapter?.notifyItemChanged(position)
    }
}
