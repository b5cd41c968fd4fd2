/*
 * Binds group-message rows of the message list, where each GroupMessageVO becomes one inflated row
 * with avatar, name, preview, time, badge and a remove button. Rows come in two kinds, a
 * super-group summary row and an ordinary group row, and isSuperNoStickyMessage chooses between
 * them both when binding and when clicked. Each row's drag area carries its item as the view tag.
 * A single throttled click listener reads the item back from that tag and routes through
 * MainNavigator to the super-group or the group screen, logging a statistics event either way.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.imageDisplayConfig
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import cn.garbevel.syyapp.main.presentation.statistics.Statistics

import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.clearDrawables
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setDrawable
import com.android.base.utils.android.views.setMarginEnd
import com.android.base.utils.android.views.updateMargins
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.utils.DateUtils
import com.app.base.utils.TextTagSpans
import com.google.android.material.imageview.ShapeableImageView
import com.zerobranch.layout.SwipeLayout

import java.util.Date

import javax.inject.Inject

import cn.garbevel.syyapp.main.MainNavigator
import app.ui.throttle.ThrottledClickListener

class GroupMessageBinder @Inject constructor(
    private val mainNavigator: MainNavigator,
    private var appDataSource: AppDataSource
) : BaseDataAdapter<GroupMessageVO, ContainerViewHolder>() {

    /**
     * Optional receiver for row actions, public so the owner can attach one; it stays null until
     * set.
     */
    var listener: GroupMessageActionListener? = null

    /**
     * Shared by every row, so it cannot hold per-row state and must take the tapped item from the
     * view's tag.
     */
    private val clickListener = object : ThrottledClickListener() {
        override fun onThrottledClick(view: View) {
            // onBindViewHolder sets the tag before attaching this listener, so any clickable drag
            // area already holds its GroupMessageVO here.
            val groupMessage = view.tag as GroupMessageVO
            if (groupMessage.isSuperNoStickyMessage) {
                // Marks the item read in place and refreshes the whole list before leaving, so the
                // change is drawn on return.
                groupMessage.isRead = true
                adapter.notifyDataSetChanged()
                // Written before navigation, so the createTime is already stored under
                // clickCreateTime when showSuperGroupMessage runs.
                AppContext.appLocator.storageManager.userStorage().putLong("clickCreateTime",groupMessage.createTime)
                mainNavigator.showSuperGroupMessage()
                Statistics.trackMessageClick("messageIndex", "button", "super_group_message_list")
            } else {
                mainNavigator.showGroupMessage(groupMessage)
                Statistics.trackMessageClick("messageIndex", "button", "group_message_entry", groupMessage.groupId)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ContainerViewHolder,
        item: GroupMessageVO
    ) {
        val swipeLayout =
            holder.findCachedViewById(R.id.swipe_layout) as SwipeLayout
        swipeLayout.e(!item.isSuperNoStickyMessage)
        // Super-group summary row gets a fixed icon and fixed title, takes its badge from
        // isSuperGroupEntranceRedDotShown rather than isRead, and prefixes its preview with the
        // group name.
        if (item.isSuperNoStickyMessage) {
            (holder.findCachedViewById(R.id.GroupImageIv) as ShapeableImageView)
                .setImageResource(R.drawable.app_base_icon_default_super_group_big)

            (holder.findCachedViewById(R.id.GroupNameTv) as TextView)
                .text = "超群消息"

            if (item.isSuperGroupEntranceRedDotShown) {
                holder.findCachedViewById(R.id.messageItemBadge)?.visible()
            } else {
                holder.findCachedViewById(R.id.messageItemBadge)?.gone()
            }


            // The trimmed text is the fallback preview; non-empty rich content replaces it with
            // its plain-text rendering. For example, text "  hi " with no rich content gives "hi".
            var noProblemContent = item
                .text
                .trim()

            // A null rich-content list counts as empty, so only the trimmed text is used.
            val content = (item.msgContent.richContent ?: emptyList())

            if (content.isNotEmpty()) {
                noProblemContent = TextTagSpans.createPlainSequence(content, false).toString()
            }
            // An empty item.groupName falls back to the name inside msgContent, and the preview
            // reads "name:text", e.g. "Team:hi".
            val groupName = if (TextUtils.isEmpty(item.groupName)) {
                item.msgContent?.groupName
            } else {
                item.groupName
            }
            (holder.findCachedViewById(R.id.messageContentTv) as TextView)
                .text = "$groupName:$noProblemContent"
            (holder.findCachedViewById(R.id.GroupNameTv) as TextView)
                .clearDrawables()
        } else {

            // Ordinary group row, whose avatar comes from the image URL, or from the app icon when
            // the URL is empty.
            ImageLoader2.getInstance().display(
                holder.findCachedViewById(R.id.GroupImageIv) as ShapeableImageView,
                if (item.image.isEmpty()) {
                    ImageSource.fromResource(R.drawable.icon_app)
                } else {
                    ImageSource.fromUrl(item.image)
                },
                imageDisplayConfig(null)
            )

            (holder.findCachedViewById(R.id.GroupNameTv) as TextView)
                .text = item.groupName
            (holder.findCachedViewById(R.id.GroupNameTv) as TextView)
                .takeIf {
                    // Only bzGroupType 8 gets the super-group drawable beside the name. Every
                    // other type has its drawables cleared, because a recycled row may still carry
                    // one from its previous item.
                    item.bzGroupType == 8
                }?.setDrawable(R.drawable.app_base_icon_super_group)
                ?: run {(holder.findCachedViewById(R.id.GroupNameTv) as TextView)
                    .clearDrawables()}

            // Ordinary rows show the badge only while unread. The preview below drops every
            // "<img>" marker after trimming.
            holder.findCachedViewById(
                    R.id.messageItemBadge)?.visibleOrGone(!item.isRead)

            (holder.findCachedViewById(R.id.messageContentTv) as TextView)
            .text = item
                    .text
                    .trim()
                    .replace("<img>","")

            swipeLayout.c(false)
            swipeLayout.d(true)
        }
        (holder.findCachedViewById(R.id.messageTimeTv) as TextView)
            .text = DateUtils.formatAutoShort(Date(item.createTime), true, true)

        (holder.findCachedViewById(R.id.clDrag) as ConstraintLayout)
            .also {
                // Tag and listener are set on every bind so that a recycled row always routes
                // clicks to its current item.
                it.tag = item
                it.setOnClickListener(clickListener)
            }
        (holder.findCachedViewById(R.id.groupMessageTopIv) as ImageView)
            .visibleOrGone(item.isShortcut)

        (holder.findCachedViewById(R.id.tvRemove) as TextView)
            .onClick(GroupRemoveClickListener(holder, this, item))

        // Under custom display scale the avatar gets a 16dp start margin and a top margin of 17dp
        // on large scale or 13dp otherwise, and the time gets a 16dp end margin.
        if (DisplayAdapter.isCustomScale()) {
            val radius = if (DisplayAdapter.isLargeScale()) 17.dp() else 13.dp()
            (holder.findCachedViewById(R.id.GroupImageIv) as ShapeableImageView)
                .updateMargins(16.dp(), radius, 0, 0)
            (holder.findCachedViewById(R.id.messageTimeTv) as TextView)
                .setMarginEnd(16.dp())
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ContainerViewHolder {

        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return ContainerViewHolder(
            inflater.inflate(
                R.layout.main_message_group_home_item,
                parent,
                false
            )
        )
    }

}
