package cn.garbevel.sysapp.gallery

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.app.base.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Shows what Glide loads (first the thumbnail, then the image) in the fragment's zoomable image
 * view, and tells the gallery whether the image loaded.
 */
internal class ImageTarget(private val fragment: ImageDetailFragment) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val imageView = fragment.view?.findViewById<SubsamplingScaleImageView>(R.id.galleryImage) ?: return
        // the bitmap stays Glide's (the thumbnail and the image may be the same one): the view must not recycle it
        imageView.setImage(ImageSource.cachedBitmap(resource.toBitmap()))
        (fragment.activity as? ImageDetailFragment.ImageDetailListener)?.onImageLoaded()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        (fragment.activity as? ImageDetailFragment.ImageDetailListener)?.onImageLoadFailed()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
