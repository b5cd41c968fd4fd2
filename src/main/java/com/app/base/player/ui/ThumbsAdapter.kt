package com.app.base.player.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.data.models.BitmapFrame

/**
 * The thumbnail strip: type-2 items are the blank ends (as wide as the side padding), the others
 * one frame each; the last frame is cut to [lastRate] of a frame when the video ends inside it.
 */
internal class ThumbsAdapter(
    private val activity: VideoEditActivity,
    private val frames: List<BitmapFrame>,
    private val lastRate: Float,
    private val frameCount: Int,
) : RecyclerView.Adapter<ThumbsAdapter.FrameHolder>() {

    class FrameHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemViewType(position: Int) = frames[position].type

    override fun getItemCount() = frames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        val imageView = ImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return FrameHolder(imageView)
    }

    override fun onBindViewHolder(holder: FrameHolder, position: Int) {
        val frame = frames[position]
        val width = when {
            frame.type == 2 -> activity.horizontalPadding
            position == frameCount && lastRate > 0 -> (activity.frameWidth * lastRate).toInt()
            else -> activity.frameWidth
        }
        holder.imageView.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        if (frame.type == 2 || frame.thumbUrl.isEmpty()) {
            holder.imageView.setImageDrawable(null)
        } else {
            ImageLoaderFactory.getImageLoader().display(holder.imageView, frame.thumbUrl)
        }
    }
}
