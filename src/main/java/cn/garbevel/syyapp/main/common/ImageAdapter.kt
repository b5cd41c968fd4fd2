/*
 * Feeds a post's pictures into a nine-grid view. Each cell loads its thumbnail with a loading
 * placeholder, each generated image view gets the same transition name, and a tap passes the
 * tapped index, view and full image list to the PostOperator, which shows the photos.
 */
package cn.garbevel.syyapp.main.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import cn.garbevel.syyapp.home.R
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.app.base.data.models.Image
import com.lzy.ninegrid.NineGridViewAdapter

/**
 * 微博图片适配器
 *
 */
private class ImageAdapter internal constructor(
    context: Context,
    private val postOperator: PostOperator
) : NineGridViewAdapter(context) {

    /**
     * One config serves every load, so each cell shows the same placeholder.
     */
    private val displayConfig = DisplayConfig.create().setLoadingPlaceholder(R.drawable.shape_image_loading_placeholder)

    override fun bindItem(context: Context, itemView: ImageView, image: Image) {
        ImageLoaderFactory.getImageLoader().display(itemView, Source.create(image.getThumbUri()), displayConfig)
    }

    override fun generateImageView(context: Context): ImageView {
        val imageView = super.generateImageView(context)
        // The gallery's opening transition uses this name to find the tapped view.
        ViewCompat.setTransitionName(imageView, "transition_animation_photos")
        return imageView
    }

    override fun onImageItemClick(context: Context, view: View, index: Int, list: List<Image>) {
        postOperator.showPostPhotos(index, view, list)
    }

}
