/*
 * Binds one GroupMessageVO per row of the group message list: avatar, name with a super-group
 * icon, cleaned preview text, time, unread badge and pin icon. Tapping the row container clDrag
 * opens the group's messages through mainNavigator, using the item stored in that view's tag at
 * bind time. Tapping tvRemove passes the item's groupId to actionListener.onNavigate.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.app.AppDataSource
import app.ui.throttle.ThrottledClickListener
import com.google.android.material.imageview.ShapeableImageView
import javax.inject.Inject

class SuperGroupMessageBinder @Inject constructor(
    private val mainNavigator: MainNavigator,
    private var appDataSource: AppDataSource,
) : BaseDataAdapter<GroupMessageVO, RecyclerView.ViewHolder>() {

    /**
     * Set by the host; while it is null, taps on tvRemove do nothing.
     */
    var actionListener: GroupMessageActionListener? = null

    /**
     * One throttled listener is shared by every row and finds its item through the clicked view's
     * tag.
     */
    private val clickListener = object : ThrottledClickListener() {
        override fun onThrottledClick(v: View) {
            // The tag must hold a GroupMessageVO; onBindViewHolder sets it on clDrag before
            // attaching this listener.
            val item = v.tag as GroupMessageVO
            mainNavigator.showGroupMessage(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: GroupMessageVO) {
        val helper = holder as ContainerViewHolder

        // An empty image string uses the bundled app icon instead of loading a URL.
        val req =
            if (item.image.isEmpty()) ImageSource.fromResource(R.drawable.icon_app) else ImageSource.fromUrl(item.image)
        ImageLoader2.get()
            .display(helper.getView<ShapeableImageView>(R.id.GroupImageIv), req, DimenUtils.imageOptions(null))

        val txtView = helper.getView<TextView>(R.id.GroupNameTv)
        // The item's own groupName wins. If it is null or empty, the name in msgContent is shown.
        txtView.text = when (!TextUtils.isEmpty(item.groupName)) {
            true -> item.groupName
            else -> item.msgContent.groupName
        }

        // 8: super group
        if (item.bzGroupType == 8) {
            ViewUtils.setDrawableRight(
                helper.getView(R.id.GroupNameTv) as TextView,
                R.drawable.app_base_icon_super_group
            )
        } else {
            // Recycled views may still carry the icon from an earlier super-group row, so every
            // other type clears it.
            ViewUtils.clearDrawables(helper.getView(R.id.GroupNameTv) as TextView)
        }

        val contentTv = helper.getView<TextView>(R.id.messageContentTv)

        // Trims outer whitespace first, then removes every "<img>" marker; for example, " hi<img>
        // " becomes "hi".
        contentTv.text = item.text.trim().replace("<img>", "")

        val timeTv = helper.getView<TextView>(R.id.messageTimeTv)

        timeTv.text = item.time

        val badgeView = helper.getView<View>(R.id.messageItemBadge)
        // The badge shows only for unread items.
        ViewUtils.visibleOrGone(badgeView, !item.isRead)

        var topIv = helper.getView<ImageView>(R.id.groupMessageTopIv)
        ViewUtils.visibleOrGone(topIv, item.isShortcut)

        // The tag must be set on each bind so the shared clickListener reads this row's current
        // item.
        helper.getView<ConstraintLayout>(R.id.clDrag).tag = item
        helper.getView<ConstraintLayout>(R.id.clDrag).setOnClickListener(clickListener)


        helper.getView<ImageView>(R.id.groupMessageTopIv).let {
            ViewUtils.visibleOrGone(it, item.isShortcut)
        }
        helper.getView<TextView>(R.id.tvRemove).let {
            // The lambda captures the item from this bind, not the view tag.
            ViewUtils.onDebouncedClick(it) {
                actionListener?.onNavigate(item.groupId)
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(
                R.layout.main_message_group_home_item,
                parent,
                false
            )
        )
    }

}
