/*
 * Binds each row of a list of group users to an avatar, a name and a delete icon, for use in a
 * RecyclerView. The host fragment supplies the context used for inflation and image loading, so it
 * must be attached when the adapter is built. Delete taps are routed to whichever
 * OnMemberDeleteListener was last passed to setItemListener, together with the user and the
 * position the row was bound at.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.data.GroupUser
import com.android.base.adapter.recycler.BaseRecyclerAdapter
import com.android.base.adapter.recycler.BaseViewHolder
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.setDebouncedClick
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

@Instrumented
class GroupAddedManagerAdapter @Inject constructor(
    host: Fragment
) : BaseRecyclerAdapter(host.requireContext()) {
    /**
     * Null until setItemListener is called; until then delete taps are silently ignored.
     */
    private var itemListener: OnMemberDeleteListener? = null

    interface OnMemberDeleteListener {
        fun onDeleteMember(item: GroupUser, position: Int)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // When the item is null, nothing is bound, so the row keeps whatever views it last showed.
        if (getItem(position) != null) {
            showMemberInfo(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            XMLParseInstrumentation.inflate(
                LayoutInflater.from(context),
                R.layout.group_adapter_group_added_manager_list,
                parent,
                false
            )
        )
    }

    /**
     * Replaces any earlier listener; only one listener is kept at a time.
     */
    fun setItemListener(memberItem: OnMemberDeleteListener) {
        this.itemListener = memberItem
    }

    private fun showMemberInfo(viewHolder: BaseViewHolder, position: Int) {
        // The cast throws if the adapter holds anything other than GroupUser.
        val item = getItem(position) as GroupUser
        ImageLoaderFactory.getImageLoader()
            .display(
                viewHolder.getView<CircleImageView>(R.id.ivAvatar),
                item.image,
                DimenUtils.avatarDisplayConfig(context)
            )
        viewHolder.getView<TextView>(R.id.tvName).text = item.name
        // The lambda captures the item and the position from this bind, so the listener gets the
        // values from the most recent bind of this row.
        viewHolder.getView<ImageView>(R.id.ivDel).setDebouncedClick {
            itemListener?.onDeleteMember(
                item,
                position
            )
        }
    }

}
