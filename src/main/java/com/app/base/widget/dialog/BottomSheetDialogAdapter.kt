/*
 * Renders the bottom sheet's rows from a list of texts, styling each row with the builder's
 * gravity, colour and selected index. One shared click listener turns a tapped row back into its
 * adapter position and text and passes both to the callback given at construction. The
 * RecyclerView it needs for that is captured when the adapter is attached, so the listener can
 * resolve a position only after attachment.
 */
package com.app.base.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R

internal class BottomSheetDialogAdapter(
    context: Context,
    items: List<CharSequence>,
    private val builder: BottomSheetBuilder,
    onItemClickedListener: (index: Int, title: CharSequence) -> Unit
) : BaseRecyclerAdapter<CharSequence, RecyclerView.ViewHolder>(context, items) {
    /**
     * The position comes from the RecyclerView and the text from the row's tag set in
     * onBindViewHolder, so both must be in place before a click arrives.
     */
    private val itemClickListener = View.OnClickListener { view ->
        onItemClickedListener.invoke(recyclerView.getChildAdapterPosition(view), view.tag as CharSequence)
    }

    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_item, parent, false)
        val holder = ContainerViewHolder(view)
        // Gravity and colour are the same for every row, so they are applied once per created
        // holder rather than on each bind.
        holder.getView<TextView>(R.id.dialogBottomSheetTvItem).gravity = builder.gravity
        holder.getView<TextView>(R.id.dialogBottomSheetTvItem).setTextColor(builder.textColor)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ContainerViewHolder
        val item = getItem(position) as CharSequence

        // Holders are reused, so each bind first restores the default state (icon hidden, divider
        // shown); the callback below reverses both whenever it runs.
        ViewUtils.gone(itemHolder.getView<View>(R.id.tvIcon))
        ViewUtils.visible(itemHolder.getView<View>(R.id.vLine))
        DimenUtils.applyIconFont(item) { iconText ->
            val icon = itemHolder.getView<TextView>(R.id.tvIcon)
            ViewUtils.visible(icon)
            icon.text = iconText
            ViewUtils.gone(itemHolder.getView<View>(R.id.vLine))
        }

        // Only the last row hides its bottom line; with three items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == itemCount - 1) {
            ViewUtils.gone(itemHolder.getView<View>(R.id.vBtmLine))
        } else {
            ViewUtils.visible(itemHolder.getView<View>(R.id.vBtmLine))
        }
        val itemView = itemHolder.getView<TextView>(R.id.dialogBottomSheetTvItem)
        itemView.text = item
        itemHolder.itemView.tag = item
        itemHolder.itemView.setOnClickListener(itemClickListener)
        val select = itemHolder.getView<ImageView>(R.id.dialogBottomSheetTvItemSelection)
        ViewUtils.visibleOrGone(select, position == builder.selectedIndex)
    }
}
