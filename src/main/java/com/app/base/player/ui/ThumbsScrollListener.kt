package com.app.base.player.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Moves the selection with the thumbnail strip: the strip's whole scroll range stands for the part
 * of the video past the first window (duration - range), so scrolling it all the way selects the
 * last [range] ms. When the strip stops, the player goes to the new start.
 */
internal class ThumbsScrollListener(private val activity: VideoEditActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.scrolledX += dx
        val scrollRange = activity.totalScrollRange
        val movable = activity.duration - activity.range
        if (scrollRange <= 0 || movable <= 0) return
        val rate = (activity.scrolledX.toFloat() / scrollRange).coerceIn(0f, 1f)
        activity.trimStart = (movable * rate).toLong()
        activity.trimEnd = activity.trimStart + activity.range
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.videoView.seekTo(activity.trimStart)
        }
    }
}
