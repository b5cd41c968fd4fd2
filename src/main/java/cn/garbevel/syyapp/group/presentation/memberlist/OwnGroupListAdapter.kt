/*
 * Shows the caller's own groups in a RecyclerView with a cover image, a name and a member count
 * line. Each bind compares nums with limitNum to decide the item's fade, its label text and what a
 * click does. Clicks on groups with room go to clickListener, while full groups only show a tip.
 * Under a custom display scale, the member label is given fixed dp padding and text size.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.setPaddings
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.BaseGroupInfo
import com.google.android.material.imageview.ShapeableImageView
import com.qmuiteam.qmui.kotlin.onClick
import javax.inject.Inject

/**
 * The context is read from the host fragment at construction time, so the fragment must already be
 * attached.
 */
class OwnGroupListAdapter @Inject constructor(host: Fragment) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {

    /**
     * This is called only for groups that are not full. While it is null, clicks on such groups do
     * nothing.
     */
    var clickListener: ((BaseGroupInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.group_adapter_own_group_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        // A null item at this position skips all binding.
        if(getItem(position) != null) {
            val group = getItem(position) as BaseGroupInfo
            // A group counts as full when nums reaches limitNum, so a count above the limit is
            // treated as full too.
            val isGroupFull = group.nums >= group.limitNum
            ImageLoader2.getImageLoader().display(
                viewHolder.getView<ShapeableImageView>(R.id.ivGroupAvatar),
                group.groupCover
            )
            viewHolder.getView<TextView>(R.id.tvGroupName).text = group.name
            // click listener on the whole item
            viewHolder.getView<ConstraintLayout>(R.id.clGroupItemRoot).onClick {
                if (isGroupFull) {
                    BaseTipsManager.showMessage("群内成员已满，换一个试试吧")
                } else {
                    clickListener?.invoke(group)
                }
            }
            // Alpha is set in both branches because recycled holders keep the value from their
            // previous bind. For example, nums 120 with limitNum 500 gives full opacity and the
            // label 群内成员120 | 上限500.
            if (isGroupFull) {
                holder.itemView.alpha = 0.5f
                viewHolder.getView<TextView>(R.id.tvGroupMembers).text =
                    StringBuilder("群内成员已满员").append(" | ").append("上限").append(group.limitNum)
                        .toString()
            } else {
                holder.itemView.alpha = 1f
                viewHolder.getView<TextView>(R.id.tvGroupMembers).text =
                    StringBuilder("群内成员").append(group.nums).append(" | ").append("上限")
                        .append(group.limitNum).toString()
            }
            if(DisplayAdapter.isCustomScale()){
                val textView = viewHolder.getView<TextView>(R.id.tvGroupMembers)
                // dpToPx converts to pixels, so the right padding is 16dp and the text size 14dp
                // whatever the system font scale.
                textView.setPaddings(0, 0, DimenUtils.dpToPx(16), 0)
                textView.paint.textSize = DimenUtils.dpToPx(14).toFloat()
            }

        }
    }

}
