/*
 * Binds a list of group users into RecyclerView rows whose layout is picked by each item's
 * viewType: a header strip of avatars, plain member rows, and rows with an operator name and role
 * text. The flags set through configure or setup, setMembers and setGroupType are read during
 * binding, so they must be in place before rows bind. The setters notify nothing, so a later
 * change only shows once the rows are bound again. Clicks on the header, on a row or on its more
 * icon go to the OnMemberActionListener, and nothing happens while none is set.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.avatarDisplayConfig
import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.library.net_lib.utils.etag.getAppContext
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.blankj.utilcode.util.ColorUtils
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

/**
 * 群成员列表
 */
class GroupMemberListAdapter @Inject constructor(host: Fragment): BaseRecyclerAdapter<Any, ContainerViewHolder>(
    host.requireContext()
){

    /**
     * Chooses between the operating and the read-only handling of member rows, and is also handed
     * back through onMoreClick.
     */
    private var canOperate = false
    /**
     * Decides whether the more icon shows on rows with neither role ordinal 2 nor 3, but only when
     * canOperate is false.
     */
    private var showMore = false
    private var listener: OnMemberActionListener? = null
    /**
     * Feeds only the header's avatar strip and is held apart from the adapter items, so both have
     * to be set.
     */
    private var members: List<GroupUser>? = null

    //群聊类型，8为超级群
    private var groupType = 0

    /**
     * These setters only store the value, so rows already on screen keep their old look until they
     * are bound again.
     */
    fun setShowMore(showMore: Boolean) { this.showMore = showMore }
    fun setMembers(members: List<GroupUser>?) { this.members = members }
    fun setGroupType(groupType: Int) { this.groupType = groupType }
    /**
     * Does the same as configure, taking the listener and both flags in one call.
     */
    fun setup(memberItem: OnMemberActionListener, canOperate: Boolean, showMore: Boolean) =
        configure(memberItem, canOperate, showMore)

    /**
     * Binding is skipped when getItem gives null for the position.
     */
    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        holder.apply {
            getItem(position)?.let{ bindMember(holder, position) }
        }
    }

    /**
     * Every item must be a GroupUser, because the cast here throws on anything else, and the view
     * type is read straight from its viewType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as GroupUser
        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val inflater = LayoutInflater.from(context)
        // Types 0 and 2 get header layouts and 3 gets the operator row; 1 and any other value fall
        // back to the plain member row.
        val view = when(viewType){
            0 -> inflater.inflate(R.layout.group_adapter_group_member_list_header,parent, false)
            2 -> inflater.inflate(R.layout.group_adapter_super_group_member_list_header,parent, false)
            3 -> inflater.inflate(R.layout.group_adapter_super_group_member_list,parent, false)
            else -> inflater.inflate(R.layout.group_adapter_group_member_list,parent, false)
        }
        return ContainerViewHolder(view)
    }

    /**
     * Until this runs the listener stays null, and every header, row and more-icon click is
     * silently dropped.
     */
    fun configure(
        memberItem: OnMemberActionListener,
        canOperate: Boolean,
        showMore: Boolean
    ) {
        this.listener = memberItem
        this.canOperate = canOperate
        this.showMore = showMore
    }

    @SuppressLint("SetTextI18n")
    private fun bindMember(holder: ContainerViewHolder, position: Int) {
        val item = getItem(position) as GroupUser

        // viewType 2 has no branch here, so that header stays exactly as inflated.
        when(item.viewType){
            0 -> { //顶部管理员头像
                // A null or empty members list swaps the avatar strip for the add-manager tip.
                if (members.isNullOrEmpty()) {
                    holder.getView<TextView>(R.id.tvAddManagerTip).visible()
                    holder.getView<LinearLayout>(R.id.containerPhoto).gone()
                } else {
                    holder.getView<LinearLayout>(R.id.containerPhoto).visible()
                    holder.getView<TextView>(R.id.tvAddManagerTip).gone()
                    // One LayoutParams, 32dp square with a 4dp start margin, is shared by every
                    // avatar added below.
                    val params = LinearLayout.LayoutParams(dp2px(32), dp2px(32))
                    params.marginStart = dp2px(4)

                    members?.let {
                        // The holder may be recycled, so avatars from an earlier bind are cleared
                        // before new ones are added.
                        holder.getView<LinearLayout>(R.id.containerPhoto)
                                .removeAllViews()
                        // Shows at most five avatars, or three at scale level 1.5; for example 7
                        // members give 5, or 3 when scaled, and 2 members give 2 either way.
                        var count = 5
                        if (it.size <= 5) {
                            count = it.size
                        }
                        //放大时 只展示3个头像
                        if (DisplayAdapter.getScaleLevel() == 1.5f && count > 3) {
                            count = 3
                        }
                        for (i in 0..count - 1) {
                            val imageView = CircleImageView(getAppContext())
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            imageView.layoutParams = params
                            ImageLoader2.getInstance().display(
                                imageView,
                                it[i].image,
                                avatarDisplayConfig(context)
                            )
                            holder.getView<LinearLayout>(R.id.containerPhoto).addView(imageView)
                        }
                    }
                }

                // The whole top area reports one header click, whatever avatars it shows.
                holder.getView<ConstraintLayout>(R.id.containerTop).onClick {
                    listener?.onTopClick()
                }
            }
            1 -> { //成员
                // Each path sets ivMore and the role label itself because a recycled holder keeps
                // whatever the previous item left on it.
                if(canOperate){
                    // When operating in groupType 8 no row gets the more icon; in any other group
                    // every row gets it and the label is hidden, whatever the role.
                    if (this.groupType == 8) { //超群
                        when (item.role.ordinal) {
                            2 -> { //管理员
                                holder.getView<ImageView>(R.id.ivMore).gone()
                                findGroupManager(holder).setTextColor(ColorUtils.getColor(R.color.font_f2))
                            }
                            3 -> { //群主
                                holder.getView<ImageView>(R.id.ivMore).gone()
                                findGroupOwner(holder).setTextColor(ColorUtils.getColor(R.color.app_main_b3))
                            }
                            else -> {
                                holder.getView<ImageView>(R.id.ivMore).gone()
                                //默认成员，不显示
                                findText(holder).text = ""
                            }
                        }
                    } else { //普通群
                        holder.getView<ImageView>(R.id.ivMore).visible()
                        //普通群，默认成员设置
                        findText(holder).text = "" //默认成员，不显示
                    }
                } else {
                    // In the read-only view, ordinals 2 and 3 get a coloured label and no more
                    // icon; all others hide the label and follow showMore.
                    when (item.role.ordinal) {
                        2 -> { //管理员
                            holder.getView<ImageView>(R.id.ivMore).gone()
                            findGroupManager(holder).setTextColor(ColorUtils.getColor(R.color.font_f2))
                        }

                        3 -> { //群主
                            holder.getView<ImageView>(R.id.ivMore).gone()
                            findGroupOwner(holder).setTextColor(ColorUtils.getColor(R.color.app_main_b3))
                        }

                        else -> {
                            findText(holder).text = ""
                            if(showMore){
                                holder.getView<ImageView>(R.id.ivMore).visible()
                            } else {
                                holder.getView<ImageView>(R.id.ivMore).gone()
                            }
                        }
                    }
                }
                // The avatar loads for every member row, whatever the role or mode.
                ImageLoader2.getInstance().display(
                    holder.getView<CircleImageView>(R.id.ivAvatar),
                    item.image,
                    avatarDisplayConfig(context)
                )
                holder.itemView.onClick {
                    listener?.onMemberClick(item)
                }

                // The remark is shown in place of the name unless it is empty.
                holder.getView<TextView>(R.id.tvName).text = if (item.remark.isEmpty()) {
                    item.name
                } else {
                    item.remark
                }

                holder.getView<TextView>(R.id.tvInvitation).visibleOrGone(item.isNeedInviteDownloadApp)

                // canOperate is read when the icon is clicked, so a change made after binding is
                // what the listener receives.
                holder.getView<ImageView>(R.id.ivMore).setOnClickListener {
                    listener?.onMoreClick(item, position, canOperate)
                }

                // The avatar badge depends only on role and groupType, not on canOperate;
                // groupType 8 picks the super-group drawables, and other roles hide the badge.
                when (item.role.ordinal) {
                    2 -> { //管理员
                        val ivAvatarRole = holder.getView<ImageView>(R.id.ivAvatarRole)
                        ivAvatarRole.visible()
                        ivAvatarRole.setImageResource(
                            if (this.groupType == 8) {
                                R.drawable.app_base_icon_flag_super_group_manager
                            } else {
                                R.drawable.app_base_icon_flag_group_mgr
                            }
                        )
                    }
                    3 -> { //群主
                        val ivAvatarRole = holder.getView<ImageView>(R.id.ivAvatarRole)
                        ivAvatarRole.visible()
                        ivAvatarRole.setImageResource(
                            if (this.groupType == 8) {
                                R.drawable.app_base_icon_flag_super_group_owner
                            } else {
                                R.drawable.app_base_icon_flag_group_owner
                            }
                        )
                    }
                    else -> {
                        holder.getView<ImageView>(R.id.ivAvatarRole).gone()
                    }
                }
            }
            // Operator rows show roleName as it comes instead of a fixed label, and set no more
            // icon or badge.
            3 -> { //超级群运营人员
                ImageLoader2.getInstance().display(
                    holder.getView<CircleImageView>(R.id.ivOAvatar),
                    item.image,
                    avatarDisplayConfig(context)
                )
                holder.itemView.onClick {
                    listener?.onMemberClick(item)
                }

                holder.getView<TextView>(R.id.tvOperatorName).text =
                    if (item.remark.isEmpty()) {
                        item.name
                    } else {
                        item.remark
                    }

                holder.getView<TextView>(R.id.tvOperatorRole)
                    .setText(item.roleName)
            }
        }

    }

    //显示角色标签，文字为管理员
    private fun findGroupManager(holder: ContainerViewHolder): TextView{
        // Returns the label so that the caller can colour it after it has been made visible and
        // given its text.
        val tvGroupRoleView = holder.getView<TextView>(R.id.tvGroupRole)
        tvGroupRoleView.visible()
        tvGroupRoleView.text = "管理员"
        return tvGroupRoleView
    }

    //显示角色标签，文字为群主
    private fun findGroupOwner(holder: ContainerViewHolder): TextView{
        // Works like findGroupManager but with the owner text; the caller applies the colour.
        val tvGroupRole = holder.getView<TextView>(R.id.tvGroupRole)
        tvGroupRole.visible()
        tvGroupRole.text = "群主" //群主
        return tvGroupRole
    }

    //隐藏角色标签
    private fun findText(holder: ContainerViewHolder): TextView{
        val tvGroupRoleView =  holder.getView<TextView>(R.id.tvGroupRole)
        // gone takes the label out of the layout, so no empty space is left for it.
        tvGroupRoleView.gone()
        return tvGroupRoleView
    }

    /**
     * Receives header, row and more-icon clicks; the adapter calls it only through the nullable
     * listener field.
     */
    interface OnMemberActionListener {
        fun onTopClick()
        fun onMemberClick(member: GroupUser)
        fun onMoreClick(member: GroupUser, position: Int, canOperate: Boolean)
    }
}
