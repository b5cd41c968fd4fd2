/*
 * Binds one row layout for each GroupUser when choosing managers, styled by selectMode and each
 * user's role. In selectMode the whole row is clickable and managers show a badge. Otherwise each
 * row shows a select button, current managers are dimmed and disabled, and other users can be
 * toggled from the button or the row. Every toggle only passes the inverse of item.isSelect to
 * selectListener. The adapter never writes isSelect, so a row changes only after its item is
 * updated and rebound.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.app.base.data.api.RoleEnum
import com.qmuiteam.qmui.kotlin.onClick
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class GroupSelectManagerAdapter @Inject constructor(host: Fragment) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {

    /**
     * Read only during binding, and setting it does not notify, so callers must refresh rows for a
     * change to show.
     */
    var selectMode: Boolean = false
    var selectListener: ManagerSelectListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContainerViewHolder
        // Unchecked cast: every item must be a GroupUser.
        val item = getItem(position).run { this as GroupUser }
        ImageLoaderFactory.getImageLoader().display(
            holder.getView<CircleImageView>(R.id.ivAvatar),
            item.image,
            DimenUtils.avatarSize(context)
        )

        holder.getView<TextView>(R.id.tvName).text =
            item.remark.ifEmpty { item.name }

        // Each branch resets alpha, visibility and enabled state on every view it shows, because
        // holders are recycled between users of different roles.
        if (selectMode) {
            holder.getView<TextView>(R.id.tvName).alpha = 1f
            holder.getView<CircleImageView>(R.id.ivAvatar).alpha = 1f
            holder.getView<Button>(R.id.btnSelect).gone()
            holder.getView<ConstraintLayout>(R.id.clItemRoot).isEnabled = true
            // In this mode the whole item view takes the click, while the other mode uses the
            // select button and clItemRoot.
            holder.itemView.onClick { selectListener?.onManagerSelectChanged(item, !item.isSelect, position) }

            if (item.role == RoleEnum.MANAGER) {
                holder.getView<ImageView>(R.id.ivAvatarRole).visible()
                holder.getView<ImageView>(R.id.ivAvatarRole)
                    .setImageResource(R.drawable.app_base_icon_flag_group_mgr)
            } else {
                holder.getView<ImageView>(R.id.ivAvatarRole).gone()
            }
        } else {
            holder.getView<ImageView>(R.id.ivAvatarRole).gone()
            holder.getView<Button>(R.id.btnSelect).visible()
            // Users who are already MANAGER cannot be picked: the row is dimmed to 0.4 alpha,
            // greyed and disabled, and this bind gives it no click handler.
            if (item.role == RoleEnum.MANAGER) {
                holder.getView<Button>(R.id.btnSelect)
                    .setBackgroundResource(R.drawable.app_base_icon_selecter_grey)
                holder.getView<TextView>(R.id.tvName).alpha = 0.4f
                holder.getView<CircleImageView>(R.id.ivAvatar).alpha = 0.4f
                holder.getView<Button>(R.id.btnSelect).isEnabled = false
                holder.getView<ConstraintLayout>(R.id.clItemRoot).isEnabled = false
            } else {
                holder.getView<Button>(R.id.btnSelect)
                    .setBackgroundResource(R.drawable.app_base_selector_select_btn)
                // Mirrors item.isSelect so the selector background shows the current choice.
                holder.getView<Button>(R.id.btnSelect).isSelected = item.isSelect
                // Users flagged isNeedInviteDownloadApp are only dimmed; they stay enabled and can
                // be selected.
                if (item.isNeedInviteDownloadApp) {
                    holder.getView<TextView>(R.id.tvName).alpha = 0.4f
                    holder.getView<CircleImageView>(R.id.ivAvatar).alpha = 0.4f
                } else {
                    holder.getView<TextView>(R.id.tvName).alpha = 1f
                    holder.getView<CircleImageView>(R.id.ivAvatar).alpha = 1f
                }
                holder.getView<Button>(R.id.btnSelect).isEnabled = true
                holder.getView<ConstraintLayout>(R.id.clItemRoot).isEnabled = true

                holder.getView<Button>(R.id.btnSelect)
                    .onClick { selectListener?.onManagerSelectChanged(item, !item.isSelect, position) }
                holder.getView<ConstraintLayout>(R.id.clItemRoot)
                    .onClick { selectListener?.onManagerSelectChanged(item, !item.isSelect, position) }

            }
        }
    }

    /**
     * All rows share one layout whatever the viewType; the two modes differ only in what binding
     * shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val slideView = LayoutInflater.from(context).inflate(
            R.layout.group_adapter_group_select_manager,
            parent,
            false
        )
        return ContainerViewHolder(slideView)
    }

    interface ManagerSelectListener {
        fun onManagerSelectChanged(groupUser: GroupUser, isChecked: Boolean, index: Int)
    }
}
