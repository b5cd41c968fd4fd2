/*
 * Shows group members as rows of avatar, display name and a delete icon in a RecyclerView. A tap
 * on the icon goes to the OnMemberDeleteListener given through setListener, together with the
 * member and its row position.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.onClick
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class GroupAddedManagerAdapter @Inject constructor(host: Fragment) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {

    /**
     * Stays null until setListener runs; taps before that are dropped by the safe call.
     */
    private var listener: OnMemberDeleteListener? = null

    interface OnMemberDeleteListener {
        /**
         * position is the row position captured when the row was bound.
         */
        fun onMemberDelete(item: GroupUser, position: Int)
    }

    fun setListener(memberItem: OnMemberDeleteListener) {
        listener = memberItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.group_adapter_group_added_manager_list,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val containerViewHolder = holder as ContainerViewHolder
        // Null items are skipped, so the recycled row keeps whatever it showed when it was last
        // bound.
        val item = getItem(position)
        if (item != null) {
            bindMemberItem(containerViewHolder, position)
        }
    }

    private fun bindMemberItem(viewHolder: ContainerViewHolder, position: Int) {
        // The list is typed Any, but every non-null item is cast to GroupUser here, so any other
        // type throws.
        val item = getItem(position) as GroupUser
        ImageLoader2.getImageLoader().display(
            viewHolder.containerView.findViewById<CircleImageView>(R.id.ivAvatar),
            item.image,
            DimenUtils.defaultDisplayConfig(context)
        )
        viewHolder.containerView.findViewById<TextView>(R.id.tvName).text =
            item.remark.ifEmpty { item.name }
        val ivDel: ImageView = viewHolder.containerView.findViewById(R.id.ivDel)
        // The position passed on is the one captured at bind time, not looked up when the icon is
        // tapped.
        ivDel.onClick {
            listener?.onMemberDelete(item, position)
        }
    }

}
