/*
 * Binds group entries into recycler rows. Each bind fills the pin icon, name, rounded image and
 * click handler from one GroupInfo, then sets the image's horizontal margins from the row's
 * position. Clicks go to the injected callback, so the caller decides what picking a group does. A
 * GroupNameUpdater is posted to the name view after its text is set.
 */
package cn.garbevel.syyapp.main.common

import com.qmuiteam.qmui.kotlin.onClick
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.GroupInfo
import com.google.android.material.imageview.ShapeableImageView

import app.log.Logger

import javax.inject.Inject

class ForwardGroupBinder @Inject constructor(internal val onItemClick: (GroupInfo) -> Unit) :
    BaseDataAdapter<GroupInfo, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(
                R.layout.main_forward_group_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: GroupInfo) {
        val viewHolder = holder as ContainerViewHolder
        val groupInfo = item as GroupInfo
        // The pin icon shows only for shortcut groups and is gone otherwise, so a recycled row
        // never keeps a stale icon.
        ViewUtils.visibleOrGone(holder.getView(R.id.forwardGroupStickTop) as ImageView, groupInfo.isShortcut)
        (viewHolder.getView(R.id.forwardGroupDes) as TextView).text = groupInfo.name
        (viewHolder.getView(R.id.forwardGroupDes) as TextView).post(
            GroupNameUpdater(
                viewHolder,
                this,
                groupInfo,
                viewHolder
            )
        )
        // The corner radius is applied again on every bind, as 4 dp converted to pixels.
        DimenUtils.setCornerRadius(
            holder.getView(R.id.forwardGroupIv) as ShapeableImageView,
            DimenUtils.dp2pxFloat(4.0f)
        )
        // Image source priority: a non-empty image URL first, then a non-empty avatar, and
        // otherwise the bundled app icon.
        if (!TextUtils.isEmpty(groupInfo.image)) {
            try {
                ImageLoaderFactory.getImageLoader().display(
                    holder.getView(R.id.forwardGroupIv) as ShapeableImageView,
                    groupInfo.image
                )
            } catch (e: Exception) {
                // A failure loading the image URL is only logged, and the rest of the row still
                // binds.
                Logger.error("error: $e")
            }
        } else if (groupInfo.avatar.isEmpty()) {
            (holder.getView(R.id.forwardGroupIv) as ShapeableImageView).setImageResource(R.drawable.icon_app)
        } else {
            ImageLoaderFactory.getImageLoader().display(
                holder.getView(R.id.forwardGroupIv) as ShapeableImageView,
                groupInfo.avatar
            )
        }

        // Each bind replaces the row's click handler so it refers to the current item and not one
        // from a recycled row.
        viewHolder.itemView.onClick(0L) { onItemClick(groupInfo) }

        val param = (holder.getView(R.id.forwardGroupIv) as ShapeableImageView).layoutParams as ConstraintLayout.LayoutParams
        // Margins by position: the first row gets 16 dp left and 0 right, the last row 20 dp left
        // and 30 dp right, and the others 20 dp left and 0 right. A one-item list takes the first
        // branch, so it gets no 30 dp right margin.
        if (holder.adapterPosition == 0) {
            param.leftMargin = DimenUtils.dp2px(16)
            param.rightMargin = 0
        } else if (holder.adapterPosition == adapter.getItemCount() - 1) {
            param.leftMargin = DimenUtils.dp2px(20)
            param.rightMargin = DimenUtils.dp2px(30)
        } else {
            param.leftMargin = DimenUtils.dp2px(20)
            param.rightMargin = 0
        }
    }

}
