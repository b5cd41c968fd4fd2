package com.app.base.player.ui

import androidx.recyclerview.widget.RecyclerView
import com.app.base.R

/** Once the strip is laid out, scrolls it back to where the last cut left it (the "scrollX" extra). */
internal class ThumbsLayoutRunnable(private val activity: VideoEditActivity) : Runnable {
    override fun run() {
        if (activity.scrollX > 0) {
            activity.findViewById<RecyclerView>(R.id.rvThumbs).scrollBy(activity.scrollX, 0)
        }
    }
}
