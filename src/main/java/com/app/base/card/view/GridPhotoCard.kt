/*
 * Shows a card whose cover list is laid out as a photo grid. showView stores the click listener,
 * rounds the card corners and rebuilds the grid's layout manager, spacing and adapter from the
 * list. The grid column count comes from gridSpanCount of the list size, and the adapter gets the
 * listener.
 */
package com.app.base.card.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.library.net_lib.utils.etag.gridSpanCount
import com.android.base.utils.common.takeWhenNotEmpty
import com.app.base.R
import com.app.base.card.BaseCard
import com.app.base.card.data.GridPhotoCardData
import com.app.base.widget.decoration.GridItemDecoration
import com.qmuiteam.qmui.layout.QMUILinearLayout

class GridPhotoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCard(context, attrs, 0) {

    private var listener: OnPhotoClickListener? = null

    init {
        inflate(context, R.layout.app_base_card_grid_photo, this)
    }

    fun showView(data: GridPhotoCardData, listener: OnPhotoClickListener?) {
        try {
            this.listener = listener
            data.coverList.takeWhenNotEmpty {
                // The cover list is the block's receiver. It is saved here because `this` inside
                // the nested apply blocks refers to the views.
                val list = this
                findViewById<QMUILinearLayout>(R.id.rootCardView).apply {
                    setRadius(dp2px(6))
                }
                findViewById<RecyclerView>(R.id.rvGridPhotos).apply {
                    layoutManager = GridLayoutManager(this@GridPhotoCard.context, gridSpanCount(list.size))
                    // Only one decoration is kept. Removing the old one keeps repeated showView
                    // calls from stacking 3dp spacing.
                    if (itemDecorationCount > 0) removeItemDecorationAt(0)
                    addItemDecoration(GridItemDecoration(dp2px(3), gridSpanCount(list.size)))
                    adapter = MixMediaGridAdapter(this@GridPhotoCard.context, list, this@GridPhotoCard.listener)
                }
            }
        } catch (e: Exception) {
            // Any failure is logged at debug level and swallowed, and the card keeps whatever was
            // set before the error.
            timber.log.Timber.d("error: $e")
        }
    }
}
