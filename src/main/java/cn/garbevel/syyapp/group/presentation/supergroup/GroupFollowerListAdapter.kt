/*
 * Displays a group's followers in a RecyclerView, binding each GroupUser row to an avatar, a
 * display name and a click handler. Rows are built from one layout into ContainerViewHolder, and a
 * click reports the user to whatever UserOperateListener was last set; until one is set, clicks do
 * nothing.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.loadConfig
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.ViewUtils
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

/**
 * Items are typed as Any and cast to GroupUser when bound, so the list must hold only GroupUser
 * entries or nulls.
 */
class GroupFollowerListAdapter @Inject constructor(host: Fragment) :
    BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {
    private var userOperateListener: UserOperateListener? = null

    fun setUserOperateListener(userOperateListener: UserOperateListener) {
        this.userOperateListener = userOperateListener
    }

    @SuppressLint("SetTextI18n")
    private fun bindMember(holder: ContainerViewHolder, position: Int) {
        val item = getItem(position) as GroupUser
        ImageLoader2.get().display(
            holder.getView(R.id.ivAvatar) as CircleImageView,
            item.image,
            DimenUtils.loadConfig(context)
        )
        // Shows the remark when one is set, otherwise the user's name.
        (holder.getView(R.id.tvName) as TextView).text =
            if (item.remark.length == 0) item.name else item.remark
        // The handler captures this row's item, so re-binding a recycled view replaces it with the
        // new user.
        ViewUtils.onClick(holder.itemView) {
            userOperateListener?.onUserSelected(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        // Null items are skipped, leaving whatever the recycled view last showed.
        if (getItem(position) != null) bindMember(
            viewHolder, position
        )
    }

    /**
     * Every row uses the same member layout; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.group_adapter_group_member_list, parent, false)
        )
    }

    interface UserOperateListener {
        fun onUserSelected(user: GroupUser)
    }
}
