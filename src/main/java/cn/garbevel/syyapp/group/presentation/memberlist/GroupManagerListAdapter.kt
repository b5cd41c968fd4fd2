/*
 * Renders the group manager list from GroupUser items, and each item's viewType picks its row: an
 * add row, manager rows, an empty row or a description row. canManage, managerDesc and listener
 * are read during binding, so changing them shows only after rows rebind. Clicks reach the host
 * only through ManagerActionListener. The add row calls onAddClick, and a manager's more icon goes
 * through GroupManagerItemClickListener.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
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
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class GroupManagerListAdapter @Inject constructor(host: Fragment) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {

    /**
     * Both click paths read this when the click happens, so it can be set after rows are bound.
     */
    var listener: ManagerActionListener? = null
    /**
     * When false, manager rows hide the more icon, so no member click can be made.
     */
    var canManage: Boolean = false
    /**
     * Text for viewType 100 rows; while it is empty the description view's text is not touched.
     */
    var managerDesc: String = ""

    /**
     * Every item must be a GroupUser; its viewType is the key onCreateViewHolder maps to a layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).run { this as GroupUser }.viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContainerViewHolder

        if (getItem(position) != null) {
            val item = getItem(position).run { this as GroupUser }
            // viewType 2 rows are inflated but get no binding here.
            when (item.viewType) {
                0 -> {
                    holder.getView<ConstraintLayout>(R.id.addManager).onClick {
                        listener?.onAddClick()
                    }
                }
                1 -> {
                    ImageLoaderFactory.getImageLoader().display(
                        holder.getView<CircleImageView>(R.id.ivAvatar),
                        item.image,
                        DimenUtils.avatarSize(context)
                    )

                    // Shows the remark, falling back to the name only when the remark is empty.
                    holder.getView<TextView>(R.id.tvName).text =
                        item.remark.ifEmpty { item.name }

                    // The else branch must hide the icon again, because a recycled holder may
                    // still show it from an earlier bind.
                    if (canManage) {
                        holder.getView<ImageView>(R.id.ivMore).visible()
                        holder.getView<ImageView>(R.id.ivMore)
                            .setOnClickListener(GroupManagerItemClickListener(this, item, position))
                    } else {
                        holder.getView<ImageView>(R.id.ivMore).gone()
                    }
                }
                100 -> {
                    if (managerDesc.isNotEmpty()) {
                        holder.getView<TextView>(R.id.tvDesc).text = managerDesc
                    }
                }
            }
        }
    }

    /**
     * Maps viewType to a layout: 0 is add, 1 is a manager, 2 is empty, and any other value, such
     * as 100, is the description layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = when (viewType) {
            0 -> {
                LayoutInflater.from(context).inflate(
                    R.layout.group_adapter_group_manager_list_add,
                    parent,
                    false
                )
            }
            1 -> {
                LayoutInflater.from(context).inflate(
                    R.layout.group_adapter_group_manager_list,
                    parent,
                    false
                )
            }
            2 -> {
                LayoutInflater.from(context).inflate(
                    R.layout.group_adapter_group_manager_list_empty,
                    parent,
                    false
                )
            }
            else -> {
                LayoutInflater.from(context).inflate(
                    R.layout.group_adapter_group_manager_list_desc,
                    parent,
                    false
                )
            }
        }
        return ContainerViewHolder(itemView)
    }

    interface ManagerActionListener {
        fun onAddClick()
        fun onMemberClick(user: GroupUser, position: Int)
    }
}
