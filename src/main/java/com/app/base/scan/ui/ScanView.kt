/*
 * Inflates the scan layout into itself, hides the barcode view's viewfinder and status view, and
 * starts the scan-bar animation, whose listener hides the bar once the animation ends. Child views
 * are found through a map keyed by view id, which both this view and the listener use.
 */
package com.app.base.scan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * @describe 扫一扫
 */
class ScanView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {

    init {
        inflate(context, R.layout.app_base_scan_view, this)

        //去除边框
        val decoratedBarcodeView = findCachedView(R.id.viewDecoratedBarcode) as DecoratedBarcodeView?
        val viewFinder = decoratedBarcodeView?.viewFinder
        viewFinder?.let { ViewUtils.hide(it) }
        val statusView = decoratedBarcodeView?.statusView
        statusView?.let { ViewUtils.hide(it) }

        //开始执行动画
        val rotateAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_scan_bar)
        // The listener looks the bar up through findCachedView, so the layout must already be
        // inflated when the animation ends.
        rotateAnimation.setAnimationListener(ScanBarAnimationListener(this))

        (findCachedView(R.id.ivScanBar) as ImageView?)?.startAnimation(rotateAnimation)

    }

    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null counts as a miss, so an id that is not found is searched again on every
        // call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
