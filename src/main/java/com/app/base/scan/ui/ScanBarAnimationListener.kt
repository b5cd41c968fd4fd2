/*
 * Hides the scan bar image when its animation ends, finding the image through the owning
 * ScanView's view cache; start and repeat events are ignored.
 */
package com.app.base.scan.ui

import android.view.animation.Animation
import android.widget.ImageView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R

/**
 * @describe 动画监听
 */
class ScanBarAnimationListener(private val scanView: ScanView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        ViewUtils.hide(scanView.findCachedView(R.id.ivScanBar) as ImageView)
    }
}
