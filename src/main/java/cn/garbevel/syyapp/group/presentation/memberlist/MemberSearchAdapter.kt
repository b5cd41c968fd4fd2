/*
 * Binds group members into recycled rows with avatar, display name, invitation marker, role label
 * or avatar badge, and an optional more button. setOperateConfig supplies the listener and two
 * flags that, with viewMode, decide per row which of the role label and more button show. Because
 * rows are recycled, every role branch sets both the label and the more button, so nothing carries
 * over from an earlier row.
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
import com.app.base.data.api.RoleEnum
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setItemClickListener
import com.android.base.utils.android.views.setVisible
import com.android.base.utils.android.views.show
import com.blankj.utilcode.util.ColorUtils
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

/**
 * Takes the host fragment only for its context, so it must be constructed while the fragment is
 * attached or requireContext throws.
 */
class MemberSearchAdapter @Inject constructor(host: Fragment) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(host.requireContext()) {

    /**
     * Read at tap time by both the row and more-button listeners, so taps are dropped only while
     * it is still null.
     */
    internal var operateListener: OperateListener? = null
        private set
    /**
     * Read while binding and again, through MemberMoreClickListener, at tap time, so a change
     * without rebinding reaches onMoreClick but not the row layout.
     */
    internal var canOperate = false
        private set
    /**
     * 不允许操作时，普通成员是否显示 更多 按钮
     */
    private var showMoreButton = false

    /**
     * Only the value 8 is tested: it hides every avatar badge and, when canOperate is true, shows
     * admin and owner as text labels instead of a more button.
     */
    private var viewMode: Int = 0

    fun setViewMode(viewMode: Int) {
        this.viewMode = viewMode
    }

    interface OperateListener {
        /**
         * 显示 更多 时点击
         */
        fun onMoreClick(user: GroupUser, position: Int, operateOperee: Boolean)

        fun onUserClick(user: GroupUser)
    }

    /**
     * @param canOperate 是否允许操作
     * @param showMoreButton 不允许操作时普通成员是否显示 “更多” 按钮
     */
    fun setOperateConfig(userOperateListener: OperateListener, canOperate: Boolean, showMoreButton: Boolean) {
        this.operateListener = userOperateListener
        this.canOperate = canOperate
        this.showMoreButton = showMoreButton
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContainerViewHolder
        // A null item leaves the recycled row exactly as its previous binding left it, since
        // nothing below runs.
        if (getItem(position) == null) {
            return
        }

        // Any non-null item that is not a GroupUser throws ClassCastException here, despite the
        // adapter's Any item type.
        val user = getItem(position) as GroupUser
        if (canOperate) {
            // Example: with canOperate true and viewMode 8, an ADMIN row gets the "管理员" label and
            // no more button, while an ordinary member gets neither.
            if (viewMode == 8) {
                when (user.role) {
                    RoleEnum.ADMIN -> {
                        viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).hide()
                        viewHolder.containerView.findViewById<TextView>(R.id.tvGroupRole).apply {
                            show()
                            text = "管理员"
                            setTextColor(ColorUtils.getColor(R.color.font_f1))
                        }
                    }
                    RoleEnum.OWNER -> {
                        viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).hide()
                        viewHolder.containerView.findViewById<TextView>(R.id.tvGroupRole).apply {
                            show()
                            text = "群主"
                            setTextColor(ColorUtils.getColor(R.color.app_main_b3))
                        }
                    }
                    else -> {
                        viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).hide()
                        viewHolder.containerView.findViewById<TextView>(R.id.tvGroupRole).apply {
                            hide()
                            text = ""
                        }
                    }
                }
            } else {
                // With canOperate true and any other viewMode, every row, owner and admin
                // included, gets the more button and no label; role shows only through the avatar
                // badge.
                viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).show()
                viewHolder.containerView.findViewById<TextView>(R.id.tvGroupRole).apply {
                    hide()
                    text = ""
                }
            }

        } else {
            // Without operate rights, admin and owner always show a text label and never the more
            // button, whatever viewMode is.
            when (user.role) {
                RoleEnum.ADMIN -> {
                    viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).hide()
                    viewHolder.containerView.findViewById<TextView>(R.id.tvGroupRole).apply {
                        show()
                        text = "管理员"
                        setTextColor(ColorUtils.getColor(R.color.font_f1))
                    }
                }
                RoleEnum.OWNER -> {
                    viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).hide()
                    viewHolder.containerView.findViewById<TextView>(R.id.tvGroupRole).apply {
                        show()
                        text = "群主"
                        setTextColor(ColorUtils.getColor(R.color.app_main_b3))
                    }
                }
                else -> {
                    viewHolder.containerView.findViewById<TextView>(R.id.tvGroupRole).apply {
                        hide()
                        text = ""
                    }
                    // Example: an ordinary member with canOperate false shows the more button only
                    // if setOperateConfig passed showMoreButton true.
                    if (showMoreButton) {
                        viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).show()
                    } else {
                        viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).hide()
                    }
                }
            }
        }

        ImageLoader2.getInstance().load(
            viewHolder.containerView.findViewById<CircleImageView>(R.id.ivAvatar),
            user.image,
            DimenUtils.avatarDisplayConfig(context)
        )
        // The lambda captures this bind's user; rebinding the recycled row replaces the listener,
        // so taps follow the row's current item.
        viewHolder.itemView.setItemClickListener {
            operateListener?.onUserClick(user)
        }
        // Prefers the remark when it is non-empty, else the name; remark is dereferenced directly,
        // so it must not be null.
        viewHolder.containerView.findViewById<TextView>(R.id.tvName).text = if (user.remark.isEmpty()) user.name else user.remark
        viewHolder.containerView.findViewById<TextView>(R.id.tvInvitation).setVisible(user.isNeedInviteDownloadApp)
        // Position is captured at bind time, so if items move without a rebind, onMoreClick
        // receives the old index.
        viewHolder.containerView.findViewById<ImageView>(R.id.ivMore).setOnClickListener(MemberMoreClickListener(this, user, position))

        if (viewMode == 8) {
            viewHolder.containerView.findViewById<ImageView>(R.id.ivAvatarRole).hide()
        } else {
            // Outside viewMode 8, owner and admin get their badge drawables and every other role
            // has the badge hidden.
            when (user.role) {
                RoleEnum.OWNER -> viewHolder.containerView.findViewById<ImageView>(R.id.ivAvatarRole).apply {
                    show()
                    setImageResource(R.drawable.app_base_icon_flag_group_owner)
                }
                RoleEnum.ADMIN -> viewHolder.containerView.findViewById<ImageView>(R.id.ivAvatarRole).apply {
                    show()
                    setImageResource(R.drawable.app_base_icon_flag_group_mgr)
                }
                else -> viewHolder.containerView.findViewById<ImageView>(R.id.ivAvatarRole).hide()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContainerViewHolder(LayoutInflater.from(context).inflate(R.layout.group_adapter_group_member_list, parent, false))
    }
}
