/*
 * Binds each ShareItem to a cell showing its icon and name, and passes clicks on the cell to
 * onSelectedPlatform. On every bind it also sets the theme's selectable background, sets the
 * icon's side margins by position, and disables items whose flag is -1.
 */
package com.app.base.widget.dialog

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.recycler.BaseItemAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R

class ShareAdapter constructor(
    context: Context,
    list: List<ShareItem>,
    private val onSelectedPlatform: (ShareItem) -> Unit,
) : BaseItemAdapter<ShareItem>(context, list) {

    /**
     * Returns a layout resource id rather than a View; BaseItemAdapter receives it as Any.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): Any =
        R.layout.app_base_layout_share_item

    override fun bindItem(viewHolder: ContainerViewHolder, item: ShareItem) {
        val tvShareText = viewHolder.getView<TextView>(R.id.tvShareText)
        tvShareText.text = item.name
        viewHolder.itemView.setOnClickListener {
            onSelectedPlatform.invoke(item)
        }
        val ivShareIcon = viewHolder.getView<ImageView>(R.id.ivShareIcon)
        ivShareIcon.setImageResource(item.icon)

        // Resolve the theme's selectable item background, falling back to none
        val backgroundResId = try {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            typedValue.resourceId
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        viewHolder.itemView.setBackgroundResource(backgroundResId)
        viewHolder.getView<ImageView>(R.id.ivShareIcon).layoutParams.let {
            // This cast throws ClassCastException unless the icon's parent is a ConstraintLayout.
            it as ConstraintLayout.LayoutParams
            // Position 0 gets a 16dp left margin and an 18dp right margin; every other position
            // gets 18dp on both sides.
            if (viewHolder.adapterPosition == 0) {
                it.leftMargin = DimenUtils.dp(16)
                it.rightMargin = DimenUtils.dp(18)
            } else {
                it.leftMargin = DimenUtils.dp(18)
                it.rightMargin = DimenUtils.dp(18)
            }
        }
        // A flag of -1 disables the cell, and any other value enables it. A recycled holder is
        // therefore re-enabled for a usable item.
        ViewUtils.enable(viewHolder.itemView, item.flag != -1)
    }
}
