/*
 * Decides after each layout pass whether the empty view's guide fits. The empty view's measured
 * height plus its image's height is compared with the height from the binder's provider, and the
 * guide is hidden when the sum is larger. Any error during the check is logged and swallowed.
 */
package com.app.base.widget.view

import android.view.ViewTreeObserver
import android.widget.ImageView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.recycler.ContainerViewHolder
import com.app.base.R
import app.log.Logger

internal class EmptyLayoutListener (val emptyViewBinder: EmptyViewBinder, val holder: ContainerViewHolder): ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        try {
            val screenHeight = emptyViewBinder.heightProvider?.getHeight()
            if (screenHeight != null) {
                val emptyViewHeight = DimenUtils.getViewHeight(holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!)
                // Skipped while either height is zero, as before measurement. For example, 700
                // plus a 400 image against 1000 gives 1100, so the guide is hidden.
                if (emptyViewHeight > 0 && screenHeight > 0) {
                    val height = holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!
                        .findViewById<ImageView>(R.id.emptyImageView).height
                    // hide the guide when the empty view does not fit into the provided height
                    if (emptyViewHeight + height > screenHeight) {
                        holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!.setGuideVisible(false)
                    } else {
                        holder.getView<FeedEmptyView>(R.id.feedEmptyView)!!.setGuideVisible(true)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }
    }
}
