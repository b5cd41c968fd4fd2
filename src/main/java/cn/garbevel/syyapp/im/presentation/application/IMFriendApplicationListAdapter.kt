/*
 * Binds FriendApplicationInfo items into list rows showing an avatar, a name, the request message,
 * an optional time-group header and a status label. Each row shows the other party: when the
 * current user sent the request, the to-side avatar and nickname are used, otherwise the from-side
 * ones. Row clicks go to onClickListener unless the application is already accepted. Items are
 * cast to FriendApplicationInfo, so the adapter must hold only that type even though it is typed
 * to Any.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMManager
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import app.log.Logger
import de.hdodenhof.circleimageview.CircleImageView
import io.im.android.sdk.models.FriendApplicationInfo
import javax.inject.Inject

class IMFriendApplicationListAdapter @Inject constructor(host: Fragment) : BaseRecyclerAdapter<Any, ContainerViewHolder>(host.requireContext()) {
    /**
     * Stays null until a host assigns it; until then row clicks are dropped.
     */
    var onClickListener: OnApplicationClickListener? = null

    private fun bindApplicationStatus(holder: ContainerViewHolder, position: Int) {
        val applicationStatus = (getItem(position) as FriendApplicationInfo)
        // handleResult 1 shows added, 20 shows expired, and any other value shows waiting for
        // verification.
        when (applicationStatus.handleResult) {
            1 -> {
                holder.getView<AppCompatTextView>(R.id.tvIMApplicationStatus).text = "已添加"
            }
            20 -> {
                holder.getView<AppCompatTextView>(R.id.tvIMApplicationStatus).text = "已过期"
            }
            else -> {
                holder.getView<AppCompatTextView>(R.id.tvIMApplicationStatus).text = "等待验证"
            }
        }
        // The colour uses a separate check on handleResult 8. That value falls into the waiting
        // branch above, so an 8 shows waiting text in the first colour, while all other values use
        // the second.
        holder.getView<AppCompatTextView>(R.id.tvIMApplicationStatus).setTextColor(
            Color.parseColor(if ((applicationStatus.handleResult == 8)) "#FF3D5B99" else "#FF838383")
        )
        // The marker icon appears only on requests the current user sent. Its bounds are set
        // because setCompoundDrawables draws with the drawable's existing bounds.
        val drawable = if (IMManager.getInstance().isCurrentUser(applicationStatus.fromUserID)) {
            ContextCompat.getDrawable(context, R.drawable.main_icon_im_application_self_send)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        } else {
            null
        }
        // Passing null clears any icon left on this recycled row from a previous binding.
        holder.getView<AppCompatTextView>(R.id.tvIMApplicationStatus).setCompoundDrawables(drawable, null, null, null)
    }

    private fun bindTimeTitle(holder: ContainerViewHolder, position: Int) {
        val timeStatus = (getItem(position) as FriendApplicationInfo).timeStatus
        // timeStatus 1 shows the recent-three-days header, 2 shows the older-than-three-days
        // header, and any other value hides the header.
        when (timeStatus) {
            1 -> {
                ViewUtils.visible(holder.getView<AppCompatTextView>(R.id.tvIMApplicationTitle))
                holder.getView<AppCompatTextView>(R.id.tvIMApplicationTitle).text = "近三天"
            }
            2 -> {
                ViewUtils.visible(holder.getView<AppCompatTextView>(R.id.tvIMApplicationTitle))
                holder.getView<AppCompatTextView>(R.id.tvIMApplicationTitle).text = "三天前"
            }
            else -> {
                ViewUtils.gone(holder.getView<AppCompatTextView>(R.id.tvIMApplicationTitle))
            }
        }
    }

    override fun onBindViewHolder(
        viewHolder: ContainerViewHolder,
        position: Int
    ) {
        val applicationInfo = (getItem(position) as FriendApplicationInfo)
        try {
            // The divider is hidden only on the first row.
            ViewUtils.visibleOrGone(viewHolder.getView<View>(R.id.viewTopLine), position > 0)
            // 它自己申请加别人，那么它自己可以显示别人信息
            val fromFaceURL = applicationInfo.fromFaceURL
            // 别人申请加它，那么它自己可以显示对方申请者信息(别人是fromFaceURL)
            val shouldShowAvatarURL = if (IMManager.getInstance().isCurrentUser(applicationInfo.fromUserID)) applicationInfo.toFaceURL else fromFaceURL
            ImageLoader2.getImageLoader().display(
                viewHolder.getView<CircleImageView>(R.id.ivIMApplicationFriendAvatar),
                shouldShowAvatarURL, DimenUtils.avatarDisplayConfig(context)
            )
            val fromNickname = applicationInfo.fromNickname
            // 同上
            val shouldShowFriendNickname = if (IMManager.getInstance().isCurrentUser(applicationInfo.fromUserID)) applicationInfo.toNickname else fromNickname

            // A non-empty remark takes precedence over the nickname chosen above.
            viewHolder.getView<AppCompatTextView>(R.id.tvIMApplicationFriendName).text =
                if (applicationInfo.remark.isEmpty().not()) {
                    applicationInfo.remark
                } else {
                    shouldShowFriendNickname
                }
            viewHolder.getView<AppCompatTextView>(R.id.tvIMApplicationMsg).text =
                applicationInfo.reqMsg
            bindTimeTitle(viewHolder, position)
            bindApplicationStatus(viewHolder, position)

            // The listener captures this binding's position and item, and accepted applications
            // (handleResult 1) ignore clicks.
            ViewUtils.setClickListener(viewHolder.containerView) {
                if (applicationInfo.handleResult != 1) {
                    onClickListener?.onItemClick(position, applicationInfo)
                }
            }

            // 当开启大号字体的时候。
            if (DisplayAdapter.isCustomScale()) {
                // Under custom display scale, the header, avatar and status label get extra
                // spacing, given in dp and converted to pixels.
                viewHolder.getView<AppCompatTextView>(R.id.tvIMApplicationTitle)
                    .setPadding(DimenUtils.dpToPx(16), DimenUtils.dpToPx(8), 0, DimenUtils.dpToPx(8))
                ViewUtils.setMargins(
                    viewHolder.getView<CircleImageView>(R.id.ivIMApplicationFriendAvatar),
                    DimenUtils.dpToPx(16), DimenUtils.dpToPx(10), 0, 0
                )
                ViewUtils.setMarginEnd(
                    viewHolder.getView<AppCompatTextView>(R.id.tvIMApplicationStatus),
                    DimenUtils.dpToPx(16)
                )
            }
        } catch (e: Exception) {
            // Exceptions raised while binding are logged rather than propagated, so a row may be
            // left partly bound.
            Logger.log("error: $e")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContainerViewHolder {
        // Every row uses the same layout, and viewType is ignored.
        return ContainerViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.main_im_adapter_application_list, parent, false)
        )
    }

    /**
     * Implemented by the host to react to clicks on rows that are not yet accepted.
     */
    interface OnApplicationClickListener {
        fun onItemClick(position: Int, info: FriendApplicationInfo)
    }
}
