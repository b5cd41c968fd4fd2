/*
 * Shows one image in a zoomable SubsamplingScaleImageView, up to 15x. When the view is prepared,
 * Glide loads the full image, with the thumbnail URL as its thumbnail request, into an ImageTarget
 * at most once per view. onDestroyView clears that request, so the next view loads again. Taps and
 * long presses go to the DragListener set by GalleryPagesBuilder unless the hosting
 * GalleryActivity is in wrapper mode. The URL, thumbnail URL and index come from fragment
 * arguments.
 */
package cn.garbevel.sysapp.gallery

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.argument
import com.app.base.R
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.log.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 单张图片显示界面，使用了SubsamplingScaleImageView
 */
class ImageDetailFragment : BaseFragment(), View.OnClickListener, View.OnLongClickListener {

    private var mImageUrl: String? by FragmentArgumentDelegate("url") // 图片url

    private var mImageThumbUrl: String? by FragmentArgumentDelegate("url_thumb")

    /**
     * Passed to onItemLongClick so the listener knows which page was pressed.
     */
    private var mCurrentIndex: Int by argument("index") // 当前展示的图片是第几张,从0开始

    /**
     * Blocks a second Glide request while this view exists; reset in onDestroyView.
     */
    private var imageLoaded = false

    /**
     * Kept so onDestroyView can cancel the request and drop the target.
     */
    private var imageTarget: ImageTarget? = null

    var closeListener: DragViewPager.DragListener? = null

    /**
     * Copied from GalleryActivity.isWrapperMode; true turns off the tap and long-press callbacks.
     */
    private var previewMode = false

    /**
     * Set only when the hosting activity implements ImageDetailListener, and cleared in onDetach.
     */
    private var activityListener: ImageDetailListener? = null

    override fun provideLayout() = R.layout.image_detail_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ImageDetailListener) {
            activityListener = activity as ImageDetailListener
        }
    }


    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        if (activity is GalleryActivity) {
            previewMode = (activity as GalleryActivity).isWrapperMode
        }
        requireView().findViewById<SubsamplingScaleImageView>(R.id.galleryImage).apply {
            setMaxScale(15f)
            setZoomEnabled(true)
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
            setOnClickListener(this@ImageDetailFragment)
            setOnLongClickListener(this@ImageDetailFragment)
        }
        if (!imageLoaded) {
            imageLoaded = true
            val target = ImageTarget(this)
            imageTarget = target
            val activity = activity
            if (activity != null && requireView().findViewById<SubsamplingScaleImageView>(R.id.galleryImage) != null) {
                // Glide shows the thumbnail request's result until the full image arrives.
                Glide.with(activity).load(mImageUrl).thumbnail(Glide.with(activity).load(mImageThumbUrl)).into(target)
            }
        }
    }

    override fun onClick(v: View?) {
        if (!previewMode) {
            closeListener?.onItemClick()
        }
    }

    /**
     * 系统配置改变之后，延迟50ms再处理图片控件
     * @param newConfig Configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.log(">>>>onConfigurationChanged.orientation=${newConfig.orientation}")
        // Runs in the fragment's lifecycle scope and waits 50 ms, then fits the image again for
        // the new configuration.
        lifecycleScope.launch {
            delay(50)
            requireView().findViewById<SubsamplingScaleImageView>(R.id.galleryImage).resetScaleAndCenter()
        }
    }

    override fun onDestroyView() {
        // The request is cleared before the view is torn down, so Glide stops delivering into the
        // target.
        imageTarget?.let { Glide.with(this).clear(it) }
        imageTarget = null
        super.onDestroyView()
        imageLoaded = false
    }

    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    override fun onLongClick(v: View?): Boolean {
        // Returns true only when the callback was made; otherwise the long press is left
        // unconsumed.
        if (!previewMode && closeListener != null) {
            closeListener?.onItemLongClick(mCurrentIndex)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Picked up from the host activity in onAttach.
     */
    internal interface ImageDetailListener {

        fun onImageLoaded()

        fun onImageLoadFailed()

        fun onImageTap()

    }
}
