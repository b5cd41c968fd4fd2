/*
 * An empty-state panel for feed lists, inflated from a layout: an image, a message text and a
 * guide image. When DisplayAdapter.adapterScale() is true, the image is resized and the text is
 * moved down.
 */
package com.app.base.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.dp2px
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.R
import kotlinx.android.synthetic.main.app_base_empty_view.view.*

/**
 * 通常用于 feed 流列表为空时
 */
class FeedEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.app_base_empty_view, this)
        // Sizes are given in dp and converted to pixels: a 252 by 221 image and a 145 top margin
        // for the text.
        if (DisplayAdapter.adapterScale()) {
            emptyImageView?.let {
                it.layoutParams.width = 252.dp2px()
                it.layoutParams.height = 221.dp2px()
            }
            (emptyContentTv.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                145.dp2px()
        }
    }

    fun setContent(content: String) {
        emptyContentTv.text = content
    }

    // Both aliases only call setContent.
    fun setEmptyText(content: String) = setContent(content)

    fun showEmptyTip(content: String) = setContent(content)

    fun setGuideVisible(visible: Boolean) {
        // The guide image is shown when visible is true and gone otherwise.
        emptyGuideIv.visibleOrGone(visible)
    }
}
