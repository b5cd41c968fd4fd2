/*
 * Shows groups as a horizontal strip of icon-and-name cells whose size is computed once from the
 * screen width. The adapter wraps the caller's mutable list directly, so updateGroups replaces its
 * contents in place, and every count and lookup reads that same list. Binding sets the icon
 * through a fallback chain and writes the full name. It then posts a GroupNameUpdater to reshape
 * the name after layout, sizes the cell, and attaches a GroupHorizontalItemClick for the bound
 * position.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.BaseGroupInfo
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView

class GroupHorizontalAdapter(
    context: Context,
    private val groups: MutableList<BaseGroupInfo>,
    private val mNavigator: MainNavigator
) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    internal val navigator: MainNavigator get() = mNavigator

    /**
     * Edge length in pixels shared by every icon; it is also used as the name's width so icon and
     * name line up in one column.
     */
    private val ivSize: Int

    private val layoutInflater: LayoutInflater

    private val rightMargin: Int

    private val widthRadio: Double

    /**
     * Left inset given only to the item at position 0, so the strip starts indented while the
     * other cells get no left margin.
     */
    private val firstLeftMargin: Int

    init {
        layoutInflater = LayoutInflater.from(context)
        // 一屏可见的条目数，图标宽度按此均分
        widthRadio = if (DisplayAdapter.isTablet()) 4.5 else 6.5
        // Screen width minus the 16dp and 72dp insets, split across widthRadio cells and
        // truncated. Example: on a 1080 px screen where the insets come to 48 and 216 px, (1080 -
        // 48 - 216) / 6.5 = 125.5, which gives 125 px.
        ivSize = ((ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(16) - DimenUtils.dpToPx(72)) / widthRadio).toInt()
        rightMargin = DimenUtils.dpToPx(12)
        firstLeftMargin = if (DisplayAdapter.isTablet()) DimenUtils.dpToPx(23) else DimenUtils.dpToPx(16)
    }

    /*======================================================================================================================
    * 公开方法
    *======================================================================================================================*/

    fun getGroupAt(
        position: Int
    ): BaseGroupInfo {
        return this.groups[position]
    }

    /**
     * Clears and refills the backing list, then redraws everything, because no per-item change is
     * tracked.
     */
    fun updateGroups(
        list: List<BaseGroupInfo>
    ) {
        this.groups.clear()
        this.groups.addAll(list)
        notifyDataSetChanged()
    }

    /*======================================================================================================================
    * 重写父类方法
    *======================================================================================================================*/

    override fun getDataSize(): Int {
        return this.groups.size
    }

    override fun getItem(
        position: Int
    ): Any {
        return this.groups[position]
    }

    override fun getItemCount(): Int {
        return this.groups.size
    }

    override fun getList(): List<BaseGroupInfo> {
        return this.groups
    }

    override fun onBindViewHolder(
        vh: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = vh as ContainerViewHolder
        val group = this.groups[position]

        val image: String
        // Prefers image, then avatar; when both are empty, the bundled app icon is shown instead
        // of loading anything.
        if (group.image.isNotEmpty()) {
            image = group.image
        } else if (group.avatar.isNotEmpty()) {
            image = group.avatar
        } else {
            image = ""
        }

        if (image.isEmpty()) {
            holder.getView<ShapeableImageView>(R.id.ivGroupIcon).setImageResource(R.drawable.icon_app)
        } else {
            ImageLoader2.instance.load(
                holder.getView<ShapeableImageView>(R.id.ivGroupIcon),
                image,
                DimenUtils.requestOptions(this.context)
            )
        }

        holder.getView<TextView>(R.id.tvGroupName).text = this.groups[position].name
        // The full name is shown first; the posted runnable replaces it once layout has run and
        // getGroupNameFixed can use the view itself.
        holder.getView<TextView>(R.id.tvGroupName).post(GroupNameUpdater(this, position, holder))

        val groupIcon = holder.getView<ShapeableImageView>(R.id.ivGroupIcon)
        val iconParams = groupIcon.layoutParams
        if (iconParams != null) {
            iconParams as ConstraintLayout.LayoutParams
            iconParams.width = this.ivSize
            iconParams.height = this.ivSize
            iconParams.rightMargin = this.rightMargin
            // Margins are rewritten on every bind because holders are recycled; a holder that once
            // showed position 0 must get its left margin reset to 0.
            if (position == 0) {
                iconParams.leftMargin = this.firstLeftMargin
            } else {
                iconParams.leftMargin = 0
            }
            holder.getView<ShapeableImageView>(R.id.ivGroupIcon).layoutParams = iconParams
            val groupName = holder.getView<TextView>(R.id.tvGroupName)
            val nameParams = groupName.layoutParams
            if (nameParams != null) {
                nameParams as ConstraintLayout.LayoutParams
                nameParams.width = this.ivSize
                if (position == 0) {
                    nameParams.leftMargin = this.firstLeftMargin
                } else {
                    nameParams.leftMargin = 0
                }
                holder.getView<TextView>(R.id.tvGroupName).layoutParams = nameParams
                // The click object captures the bound position, not the group, so it resolves the
                // item through the adapter at tap time.
                ViewUtils.onClick(holder.itemView, GroupHorizontalItemClick(this, position))
                return
            }

            // Thrown when the name view has no layout params; the cell is left unsized and no
            // click handler is attached.
            throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
        }

        // Thrown when the icon has no layout params, before the name or the click handler is
        // touched.
        throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = this.layoutInflater
        return ContainerViewHolder(
            layoutInflater.inflate(R.layout.main_item_group_horizontal, parent, false)
        )
    }

}
