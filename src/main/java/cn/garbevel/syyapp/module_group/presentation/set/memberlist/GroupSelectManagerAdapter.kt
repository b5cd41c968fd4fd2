/*
 * Shows group members in a RecyclerView so the user can pick managers, binding each member's
 * avatar, name and select button. Role-30 members are dimmed and disabled. All other rows reflect
 * the member's isSelect flag and forward taps to the OnSelectListener. The adapter never toggles
 * selection itself, so the listener must update the member and refresh the list.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.module_group.data.GroupUser

import com.android.base.adapter.recycler.BaseRecyclerAdapter
import com.android.base.adapter.recycler.BaseViewHolder
import com.android.base.imageloader.ImageLoaderProvider
import com.android.base.utils.android.views.setDebouncedClick
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

@Instrumented
class GroupSelectManagerAdapter @Inject constructor(host: Fragment) : BaseRecyclerAdapter<GroupUser, BaseViewHolder>(
    host.requireContext()
) {
    /**
     * Receives the member, its isSelect value at tap time (the state before any change), and the
     * position captured when the row was bound.
     */
    interface OnSelectListener {

        fun onSelect(user: GroupUser, isSelect: Boolean, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView =
            XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.group_adapter_group_select_manager, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) as GroupUser
        ImageLoaderProvider.getImageLoader().display(holder.findView<CircleImageView>(R.id.ivAvatar), item.image,
            DimenUtils.imageOptions(context))
        holder.findView<TextView>(R.id.tvName).text = item.name
        //角色为30的成员不可选择
        if (item.role == 30) {
            holder.findView<Button>(R.id.btnSelect)
                .setBackgroundResource(R.drawable.app_base_icon_selecter_grey)
            // Role-30 rows use the same 0.4 alpha as members who still need an app-download
            // invite.
            holder.findView<TextView>(R.id.tvName).alpha = 0.4f
            holder.findView<CircleImageView>(R.id.ivAvatar).alpha = 0.4f
            holder.findView<Button>(R.id.btnSelect).isEnabled = false
            holder.findView<ConstraintLayout>(R.id.clItemRoot).isEnabled = false
        } else {
            holder.findView<Button>(R.id.btnSelect)
                .setBackgroundResource(R.drawable.app_base_selector_select_btn)
            // The selected look is re-applied from the data on each bind, not kept in the view.
            holder.findView<Button>(R.id.btnSelect).isSelected = item.isSelect
            if (item.isNeedInviteDownloadApp) {
                holder.findView<TextView>(R.id.tvName).alpha = 0.4f
                holder.findView<CircleImageView>(R.id.ivAvatar).alpha = 0.4f
            } else {
                // Alpha and enabled state are reset on every bind because holders are recycled, so
                // a row last used for a role-30 member would otherwise stay dim and disabled.
                holder.findView<TextView>(R.id.tvName).alpha = 1f
                holder.findView<CircleImageView>(R.id.ivAvatar).alpha = 1f
            }
            holder.findView<Button>(R.id.btnSelect).isEnabled = true
            holder.findView<ConstraintLayout>(R.id.clItemRoot).isEnabled = true
            // The button and the whole row send the same callback, and debouncing drops rapid
            // repeat taps.
            holder.findView<Button>(R.id.btnSelect).setDebouncedClick {
                selectListener?.onSelect(item, item.isSelect, position)
            }
            holder.findView<ConstraintLayout>(R.id.clItemRoot).setDebouncedClick {
                selectListener?.onSelect(item, item.isSelect, position)
            }
        }
    }

    /**
     * Stays null until setSelectListener is called, and taps before then do nothing.
     */
    private var selectListener: OnSelectListener? = null

    fun setSelectListener(selectManagerItem: OnSelectListener) {
        selectListener = selectManagerItem
    }
}
