package com.app.base.card.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.base.imageloader.ImageLoader2
import com.app.base.data.api.MixMedia
import com.google.android.material.imageview.ShapeableImageView

/** The square photos of a grid card; a tap hands the photo's view, position and id to the listener. */
class MixMediaGridAdapter(
    private val context: Context,
    private val medias: List<MixMedia>,
    private val listener: OnPhotoClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = object : ShapeableImageView(context) {
            // as wide as its column and as high, before its photo has loaded too
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY).let { super.onMeasure(it, it) }
        }
        image.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = medias[position]
        val image = holder.itemView as ShapeableImageView
        ImageLoader2.getInstance().display(image, media.thumb.ifEmpty { media.image })
        image.setOnClickListener { view ->
            recyclerView?.let { listener?.onPhotoClick(view, holder.bindingAdapterPosition, media.id, it) }
        }
    }

    override fun getItemCount(): Int = medias.size
}
