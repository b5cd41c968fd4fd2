/*
 * Binds GroupUser rows for picking members to remove, and the select button is visible only in
 * selectMode. Changing selectMode redraws every row through notifyDataSetChanged. Button and row
 * clicks each pass the inverse of item.isSelect to selectListener. The checked state changes only
 * after the item is updated and rebound. Row clicks stay wired even while the button is hidden.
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
import com.android.base.utils.android.views.visibleIf
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class SelectMemberToRemoveAdapter @Inject constructor(host: Fragment) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {

    /**
     * The setter rebinds all rows so visibleIf below picks up the new mode; setting the same value
     * still redraws.
     */
    var selectMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectListener: MemberSelectListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContainerViewHolder
        // Unchecked cast: every item must be a GroupUser.
        val item: GroupUser = getItem(position).run { this as GroupUser }
        ImageLoaderFactory.getImageLoader().display(
            holder.getView<CircleImageView>(R.id.ivAvatar),
            item.image,
            DimenUtils.avatarSize(context)
        )

        holder.getView<TextView>(R.id.tvName).text =
            item.remark.ifEmpty { item.name }

        // Role badges are always hidden in this list.
        holder.getView<ImageView>(R.id.ivAvatarRole).gone()
        holder.getView<Button>(R.id.btnSelect).visibleIf(selectMode)
        holder.getView<Button>(R.id.btnSelect)
            .setBackgroundResource(R.drawable.app_base_selector_select_btn)
        holder.getView<Button>(R.id.btnSelect).isSelected = item.isSelect
        // The button and the row root run the same handler body, so either click proposes the same
        // toggle, even while selectMode hides the button.
        holder.getView<Button>(R.id.btnSelect)
            .onClick { selectListener?.onSelectChanged(item, !item.isSelect, position) }
        holder.getView<ConstraintLayout>(R.id.clItemRoot)
            .onClick { selectListener?.onSelectChanged(item, !item.isSelect, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val slideView = LayoutInflater.from(context).inflate(
            R.layout.group_adapter_group_select_member,
            parent,
            false
        )
        return ContainerViewHolder(slideView)
    }

    interface MemberSelectListener {
        fun onSelectChanged(groupUser: GroupUser, isChecked: Boolean, index: Int)
    }
}

// The adapter's mode and listener as its extracted click handlers read them.
internal fun readSelectMode(adapter: SelectMemberToRemoveAdapter) = adapter.selectMode
/**
 * Both accessors return the adapter's current values; this one is null until a listener is set.
 */
internal fun readSelectListener(adapter: SelectMemberToRemoveAdapter) = adapter.selectListener
