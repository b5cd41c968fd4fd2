/*
 * Shows a post's images in a recycler list as square, center-cropped thumbnails; tapping one opens
 * GalleryActivity. bind stores each row's adapter position in its view's tag, and a single shared
 * listener reads it back to find the tapped image. The gallery receives full-size and thumbnail
 * URIs, the start position and the tapped view for the transition.
 */
package cn.garbevel.syyapp.main.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.syyapp.home.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.listener.DataClickListener as OnItemClickListener
import com.android.base.utils.android.views.newMWMarginLayoutParams
import com.app.base.data.models.Image
import me.bribevan.widget.ratio.RatioImageView

/**
 * 微博图片适配器
 *
 */
private class ImageLocationDetailAdapter internal constructor(
        context: Context
) : SimpleRecyclerAdapter<Image>(context) {

    private val displayConfig = DisplayConfig.create().setLoadingPlaceholder(R.drawable.shape_image_loading_placeholder)

    /**
     * Both URI lists are mapped from the same list in the same order, so index i names the same
     * photo in each. The cast throws if the adapter's context is not an Activity.
     */
    fun showPostPhotos(position: Int, view: View, photos: List<Image>) {
        GalleryActivity.newBuilder()
                .setPhotos(
                        photos.map { it.getUri() },
                        photos.map { it.getThumbUri() })
                .setPosition(position)
                .setTransitionView(view)
                .start(getContext() as Activity)
    }

    override fun provideLayout(parent: ViewGroup, viewType: Int): Any {
        val image = RatioImageView(getContext())
        image.layoutParams = newMWMarginLayoutParams()
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        // A ratio of 1 makes each thumbnail a square as wide as its slot.
        image.setRatio(1f)
        ViewCompat.setTransitionName(image, "transition_animation_photos")
        return image
    }

    override fun bind(viewHolder: KtViewHolder, item: Image) {
        // The tag holds the position at bind time, and the shared listener reads it back from the
        // tag as its position.
        viewHolder.itemView.tag = viewHolder.adapterPosition
        viewHolder.itemView.setOnClickListener(onShowPostPhotoListener)
        ImageLoaderFactory.getImageLoader().display(viewHolder.itemView as ImageView, Source.create(item.getThumbUri()), displayConfig)
    }

    private val onShowPostPhotoListener = object : OnItemClickListener<Int>() {

        override fun onClick(view: View, position: Int) {
            // With a single image, the gallery gets a new one-item list holding it and starts at
            // index 0.
            if (list.size <= 1) {
                showPostPhotos(0, view, ArrayList<Image>().apply {
                    add(list[position])
                })
            } else {
                showPostPhotos(position, view, list)
            }
        }

    }

}
