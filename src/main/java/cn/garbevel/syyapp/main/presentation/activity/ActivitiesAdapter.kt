/*
 * Binds a RecyclerView list of SimpleActivityData into two row layouts: a standard activity card,
 * and a card for activities launched by a super group, which is chosen when superType is 1.
 * onBindViewHolder works out every label, badge, overlay and click target from the item's status,
 * publishStatus and timestamps, together with the adapter's role, simpleMode and selectedPosition.
 * Holders are reused, so each bind sets visibilities in both directions. Taps leave the adapter in
 * three ways: NoticeCallback handles editor, board and delete requests; OnItemClickListener
 * handles the more button on status-1 rows; operateMenu receives menu keys 1 and 2 from
 * showOperatePopup. Role and the listeners should be set before rows bind or are tapped.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.NoticeCallback

import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.imageloader.ImageSource
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.setOnSafeClick
import com.android.base.utils.android.views.setPaddingDp
import com.android.base.utils.android.views.setStartMargin
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonEmpty
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.SimpleActivityData
import com.app.base.utils.DateUtils
import com.google.android.material.imageview.ShapeableImageView

import app.common.CommonHelpers

import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.dpFloat
import cn.garbevel.library.net_lib.utils.etag.getPlaceholderRes
import cn.garbevel.library.net_lib.utils.etag.getString
import cn.garbevel.library.net_lib.utils.etag.setCornerRadius
import cn.garbevel.library.net_lib.utils.etag.showMenuDialog

import de.hdodenhof.circleimageview.CircleImageView

import me.bribevan.widget.common.XngTextView

/**
 * Items are stored as Any, but every bind casts them to SimpleActivityData, so only that type may
 * be put in the list.
 */
class ActivitiesAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Index of the selected row, or -1 when none. A bind shows a divider only on this row, and
     * only when the row's status is 2.
     */
    private var selectedPosition = -1

    /**
     * Receives editor navigation, board add or remove requests, and delete requests. Every use is
     * a safe call, so those taps do nothing while it is unset.
     */
    private var callback: NoticeCallback? = null
    /**
     * Used only by the more button on status-1 standard rows. Because it is lateinit,
     * setOnItemClickListener must be called before such a tap.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    /**
     * Receives menu keys 1 and 2 from showOperatePopup as onPageSelected and onItemUpdated, each
     * with the row position.
     */
    var operateMenu: ActivityPageListener? = null
    /**
     * With the default NORMAL role, the more button is hidden on every standard row. The role also
     * decides whether the popup offers the delete entry.
     */
    private var role = RoleEnum.NORMAL
    /**
     * When true, status-1 standard rows never show the participant avatar block.
     */
    var simpleMode = false

    /** The rows are the group's activities. */
    @Suppress("UNCHECKED_CAST")
    override fun getList(): List<SimpleActivityData> = super.getList() as List<SimpleActivityData>

    /**
     * Role is read only while binding and while building the popup, so a change reaches only rows
     * that are rebound afterwards.
     */
    fun setRole(role: RoleEnum) {
        this.role = role
    }

    fun setCallback(callback: NoticeCallback) {
        this.callback = callback
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, or any superType other than 1, maps to type 0, which onCreateViewHolder
        // inflates as the standard layout. superType 1 gets the super-group layout.
        return when ((getItem(position) as SimpleActivityData?)?.superType) {
            1 -> 1
            else -> 0
        }
    }

    /**
     * Negative positions are ignored, and repeating the current selection does nothing. The
     * previously selected row and the newly selected row are notified.
     */
    fun setSelectedPosition(position: Int) {
        if (position >= 0) {
            if (selectedPosition != position) {
                // Example: with row 2 selected, calling with 5 stores 5 and rebinds rows 2 and 5.
                // The old row hides its divider and the new row may show one.
                val previous = selectedPosition
                selectedPosition = position
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Each path sets visibilities both ways because holders are reused across items. A branch that
     * only showed a view would leave it showing for the next item bound to that holder.
     */
    override fun onBindViewHolder(vHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = vHolder as ContainerViewHolder
        val item = getItem(position) as SimpleActivityData

        when {
            // Standard layout, used for every view type other than 1.
            holder.itemViewType != 1 -> {
                holder.getView<TextView>(R.id.activityTvTitle).text = item.title
                // Keeps the first non-empty text among the nodes. For texts "", "a", "b" the loop
                // leaves "a". With no nodes des stays empty, and its view is hidden further down.
                var des = ""
                item.nodes?.forEach {
                    if (des.isEmpty()) {
                        des = it.text
                    }
                }
                holder.getView<TextView>(R.id.activityTvDes).text = des

                ImageLoader2.getInstance().display(holder.getView(R.id.activityIv), item.image)

                // Status 2 hides the new badge, the participant block and the go label. Every
                // other status goes through the checks below.
                when (item.status) {
                    2 -> {
                        holder.getView<TextView>(R.id.activityTvNew).gone()
                        holder.getView<RelativeLayout>(R.id.activity_rel_inner).gone()
                        holder.getView<TextView>(R.id.activityTvGo).gone()
                    }

                    else -> {
                        // The new badge shows only when the row is not sticky, the user storage
                        // has no true flag under the activityId key, and publishStatus is 0.
                        if (item.isSticky) {
                            holder.getView<TextView>(R.id.activityTvNew).gone()
                        } else {
                            if (AppContext.storageManager().userStorage().getBoolean(item.activityId, false)) {
                                holder.getView<TextView>(R.id.activityTvNew).gone()
                            } else {
                                if (item.publishStatus == 0) {
                                    holder.getView<TextView>(R.id.activityTvNew).visible()
                                } else {
                                    holder.getView<TextView>(R.id.activityTvNew).gone()
                                }
                            }
                        }


                        // The go label depends on publishStatus alone: shown at 0, hidden for any
                        // other value.
                        if (item.publishStatus == 0) {
                            holder.getView<TextView>(R.id.activityTvGo).visible()
                        } else {
                            holder.getView<TextView>(R.id.activityTvGo).gone()

                        }
                        // Hidden first, so that only a status-1 row with participants, outside
                        // simpleMode, ends up showing the participant block.
                        holder.getView<RelativeLayout>(R.id.activity_rel_inner).gone()

                        if (item.status == 1) {

                            if (simpleMode) {
                                holder.getView<RelativeLayout>(R.id.activity_rel_inner).gone()
                            } else {
                                item.userList.ifNonEmpty inner@{
                                    if (it.isEmpty()) {
                                        return@inner
                                    }
                                    // The count text uses the full list size, while at most three
                                    // avatars are filled. One user fills head3; two users fill
                                    // head3 and head2; three or more fill all three from the first
                                    // three users in list order.
                                    val userCount = it.size
                                    holder.getView<RelativeLayout>(R.id.activity_rel_inner).visible()
                                    when (userCount) {
                                        1 -> {
                                            holder.getView<XngTextView>(R.id.activityTvNum).text = "超过${userCount}人参与讨论"
                                            holder.getView<CircleImageView>(R.id.activityIvHead3)
                                                .visibility = View.VISIBLE
                                            holder.getView<CircleImageView>(R.id.activityIvHead2)
                                                .visibility = View.GONE
                                            holder.getView<CircleImageView>(R.id.activityIvHead1)
                                                .visibility = View.GONE

                                            ImageLoader2.getInstance().display(
                                                holder.getView(R.id.activityIvHead3),
                                                ImageSource.fromUrl(it[0].image)
                                            )
                                        }
                                        2 -> {
                                            holder.getView<XngTextView>(R.id.activityTvNum).text = "超过${userCount}人参与讨论"
                                            holder.getView<CircleImageView>(R.id.activityIvHead3)
                                                .visibility = View.VISIBLE
                                            holder.getView<CircleImageView>(R.id.activityIvHead2)
                                                .visibility = View.VISIBLE
                                            holder.getView<CircleImageView>(R.id.activityIvHead1)
                                                .visibility = View.GONE

                                            ImageLoader2.getInstance().display(
                                                holder.getView(R.id.activityIvHead3),
                                                ImageSource.fromUrl(it[0].image)
                                            )
                                            ImageLoader2.getInstance().display(
                                                holder.getView(R.id.activityIvHead2),
                                                ImageSource.fromUrl(it[1].image)
                                            )
                                        }
                                        else -> {
                                            holder.getView<XngTextView>(R.id.activityTvNum).text = "超过${userCount}人参与讨论"
                                            holder.getView<CircleImageView>(R.id.activityIvHead3)
                                                .visibility = View.VISIBLE
                                            holder.getView<CircleImageView>(R.id.activityIvHead2)
                                                .visibility = View.VISIBLE
                                            holder.getView<CircleImageView>(R.id.activityIvHead1)
                                                .visibility = View.VISIBLE

                                            ImageLoader2.getInstance().display(
                                                holder.getView(R.id.activityIvHead3),
                                                ImageSource.fromUrl(it[0].image)
                                            )
                                            ImageLoader2.getInstance().display(
                                                holder.getView(R.id.activityIvHead2),
                                                ImageSource.fromUrl(it[1].image)
                                            )
                                            ImageLoader2.getInstance().display(
                                                holder.getView(R.id.activityIvHead1),
                                                ImageSource.fromUrl(it[2].image)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs after des is assigned, so an empty description collapses its view.
                if (holder.getView<TextView>(R.id.activityTvDes).text.isEmpty()) {
                    holder.getView<TextView>(R.id.activityTvDes).gone()
                } else {
                    holder.getView<TextView>(R.id.activityTvDes).visible()
                }

                // Sets the time label: status 1 counts down to endTime, status 3 shows the start
                // time, and any other status shows the ended text. The more button gets its click
                // handler in the same branches.
                when (item.status) {
                    1 -> {
                        // Whole hours left, truncated by integer division of milliseconds.
                        // Example: 50 h left gives 50, so the day text shows 50/24 = 2. Exactly 24
                        // h falls to the hour text and shows 24. 30 min left gives 0 and goes to
                        // the minute branch with 30.
                        val gap = (item.endTime - System.currentTimeMillis()) / 3600 / 1000
                        when {
                            gap > 24 -> {
                                holder.getView<XngTextView>(R.id.activityTvTime).apply {
                                    text = String.format(
                                        getString(R.string.activity_day_end),
                                        (gap / 24).toString()
                                    )
                                }
                            }
                            gap > 0 -> {
                                holder.getView<XngTextView>(R.id.activityTvTime).apply {
                                    text = String.format(getString(R.string.activity_hour_end), gap.toString())
                                }
                            }
                            else -> {
                                val gapInMinute =
                                    (item.endTime - System.currentTimeMillis()) / 60 / 1000
                                // An endTime already past, or less than a minute away, shows the
                                // fixed one-minute text instead of zero or a negative count.
                                if (gapInMinute <= 0) {
                                    holder.getView<XngTextView>(R.id.activityTvTime).apply {
                                        text = "1" + "分钟后结束"
                                    }
                                } else {
                                    holder.getView<XngTextView>(R.id.activityTvTime).apply {
                                        text = String.format(
                                            getString(R.string.activity_minute_end),
                                            gapInMinute.toString()
                                        )
                                    }
                                }
                            }
                        }

                        holder.getView<XngTextView>(R.id.activityTvTime)
                            .setTextColorRes(R.color.app_main_b2)
                        // Only status-1 rows send the more button to onItemClickListener. Status 3
                        // and the other statuses open showOperatePopup instead.
                        holder.getView<AppCompatImageView>(R.id.ivMore).setOnClickListener {
                            onItemClickListener.onOperateItemClick(it, position, item)
                        }
                    }
                    3 -> {
                        holder.getView<RelativeLayout>(R.id.activity_rel_inner).gone()

                        holder.getView<XngTextView>(R.id.activityTvTime).apply {

                            val formatTime =
                                DateUtils.formatTime(item.startTime, "MM月dd日HH时mm分")
                            setTextColorRes(R.color.opacity40_black)
                            text = "$formatTime" + "开始"
                        }
                        // Stores the bind position as a tag on the more button under
                        // id_view_position.
                        holder.getView<AppCompatImageView>(R.id.ivMore).setTag(R.id.id_view_position, position)
                        holder.getView<AppCompatImageView>(R.id.ivMore).setOnClickListener {
                            // kind 1 lets showOperatePopup add the delete entry for users the role
                            // check allows.
                            showOperatePopup(it, 1, position, item)
                        }
                    }
                    else -> {
                        holder.getView<RelativeLayout>(R.id.activity_rel_inner).gone()
                        holder.getView<XngTextView>(R.id.activityTvTime).apply {
                            setTextColorRes(R.color.font_f1)
                            text = getString(R.string.activity_activities_ended)
                        }
                        holder.getView<AppCompatImageView>(R.id.ivMore).setOnClickListener {
                            // kind 2 leaves the delete key out of the menu, even for users the
                            // role check would otherwise allow.
                            showOperatePopup(it, 2, position, item)
                        }
                    }
                }

                // Runs after the listeners are set, so it only decides visibility: hidden for the
                // NORMAL role or publishStatus 2, shown otherwise.
                if (role == RoleEnum.NORMAL) {
                    holder.getView<AppCompatImageView>(R.id.ivMore).gone()
                } else {
                    if (item.publishStatus == 2) {
                        holder.getView<AppCompatImageView>(R.id.ivMore).gone()
                    } else {
                        holder.getView<AppCompatImageView>(R.id.ivMore).visible()
                    }
                }

                // The editor request carries the bind position and the view type, so the callback
                // can tell the two layouts apart.
                holder.getView<ConstraintLayout>(R.id.activities_item_rel).setOnSafeClick {
                    callback?.gotoEditorPage(position, holder.itemViewType, item)
                }

                // The divider needs both the selected position and status 2. Selecting a row with
                // any other status shows nothing.
                if (selectedPosition == position && item.status == 2) {
                    holder.getView<TextView>(R.id.tvDivider).visible()
                } else {
                    holder.getView<TextView>(R.id.tvDivider).gone()
                }

                val lp =
                    holder.getView<ConstraintLayout>(R.id.activities_item_rel).layoutParams as ConstraintLayout.LayoutParams
                // The first row gets 16 dp of top spacing, including when the view above it is
                // gone. Later rows get 12 dp.
                if (position == 0) {
                    lp.topMargin = dp(16)
                    lp.goneTopMargin = dp(16)
                } else {
                    lp.topMargin = dp(12)
                }

                // 发布状态：1发布失败，2发布中，3部分发布失败
                when (item.publishStatus) {
                    0 -> {
                        holder.getView<ConstraintLayout>(R.id.publishStatusCl).gone()
                    }
                    1 -> {
                        // 发布失败
                        holder.getView<ConstraintLayout>(R.id.publishStatusCl).visible()
                        holder.getView<LinearLayout>(R.id.publishStatusIng).gone()
                        holder.getView<LinearLayout>(R.id.publishStatusFail).visible()
                        holder.getView<TextView>(R.id.tvPublishStatusFail).text = "发布失败,请点击重试…"
                    }
                    2 -> {
                        // 发布中
                        holder.getView<ConstraintLayout>(R.id.publishStatusCl).visible()
                        holder.getView<LinearLayout>(R.id.publishStatusIng).visible()
                        holder.getView<LinearLayout>(R.id.publishStatusFail).gone()
                    }
                    3 -> {
                        // 部分发布失败
                        holder.getView<ConstraintLayout>(R.id.publishStatusCl).visible()
                        holder.getView<LinearLayout>(R.id.publishStatusIng).gone()
                        holder.getView<LinearLayout>(R.id.publishStatusFail).visible()
                        holder.getView<TextView>(R.id.tvPublishStatusFail).text = "部分素材不存在,请重新编辑"
                    }
                    else -> {
                        holder.getView<ConstraintLayout>(R.id.publishStatusCl).gone()
                    }
                }

                // The cover tint depends only on publishStatus: 0 gets one fixed color, and every
                // other value gets another.
                if (item.publishStatus == 0) {
                    holder.getView<ShapeableImageView>(R.id.vCover)
                        .setBackgroundColor(Color.parseColor("#59000000"))
                } else {
                    holder.getView<ShapeableImageView>(R.id.vCover)
                        .setBackgroundColor(Color.parseColor("#99000000"))
                }

                // These tweaks apply only when DisplayAdapter reports a custom scale. The
                // large-scale branch also sizes the card's height from its width at 343:133.
                if (DisplayAdapter.isCustomScale()) {
                    (holder.getView<TextView>(R.id.activityTvTitle).layoutParams as ConstraintLayout.LayoutParams).run {
                        topMargin = dp(40)
                    }
                    if (DisplayAdapter.isLargeScale()) {
                        (holder.getView<ConstraintLayout>(R.id.activities_item_rel).layoutParams as ConstraintLayout.LayoutParams)
                            .run {
                                dimensionRatio = "h,343:133"
                            }
                    }

                    holder.getView<ConstraintLayout>(R.id.clRootView).run {
                        setPadding(dp(16), 0, dp(16), 0)
                    }

                    holder.getView<XngTextView>(R.id.activityTvTime).run {
                        setPaddingDp(0, dp(13), dp(8), 0)
                    }

                    holder.getView<TextView>(R.id.activityTvDes).run {
                        setPaddingDp(dp(16), 0, dp(16), 0)
                        (layoutParams as ConstraintLayout.LayoutParams).run {
                            goneStartMargin = dp(16)
                            goneTopMargin = 0
                        }

                    }

                    // Avatars are 24 dp when the scale equals exactly 1.2F, and 26 dp for any
                    // other custom scale.
                    val avatarSize =
                        dp(if (DisplayAdapter.getScale() == 1.2F) 24 else 26)

                    holder.getView<CircleImageView>(R.id.activityIvHead3).run {
                        layoutParams.apply {
                            width = avatarSize
                            height = avatarSize
                        }
                    }
                    holder.getView<CircleImageView>(R.id.activityIvHead2).run {
                        layoutParams.apply {
                            width = avatarSize
                            height = avatarSize
                        }
                    }
                    holder.getView<CircleImageView>(R.id.activityIvHead1).run {
                        layoutParams.apply {
                            width = avatarSize
                            height = avatarSize
                        }
                    }
                    holder.getView<TextView>(R.id.activityTvGo).run {
                        setPaddingDp(0, 0, dp(11), dp(6))
                    }
                    holder.getView<ConstraintLayout>(R.id.clDesc).run {
                        setStartMargin(dp(4))
                    }
                }

            }
            else -> {
                // Super-group layout, used for view type 1.
                holder.getView<TextView>(R.id.listActivityTvTitle).text = item.title
                ImageLoader2.getInstance().display(holder.getView(R.id.listActivityIv), item.image)
                // iconSource is null when superGroupInfo or its image is null, and the icon view
                // is then left untouched. An empty image string falls back to the app icon
                // drawable.
                val iconSource = item.superGroupInfo?.image?.run {
                    if (isEmpty()) ImageSource.fromResource(R.drawable.icon_app) else ImageSource.fromUrl(
                        this
                    )
                }

                if (iconSource != null) {
                    ImageLoader2.getInstance().display(
                        holder.getView(R.id.listActivitySuperIcon),
                        iconSource,
                        getPlaceholderRes(context)
                    )
                }
                // With a null superGroupInfo, StringBuilder appends the text "null" before the
                // suffix.
                holder.getView<TextView>(R.id.listActivitySuperName).text =
                    StringBuilder()
                        .append(item.superGroupInfo?.name)
                        .append("发起")
                        .toString()

                // Unlike the standard layout, the new badge here ignores publishStatus. Non-sticky
                // rows show it unless the user storage flag for the activityId is true; sticky
                // rows show the stick-top label instead.
                when (item.status) {
                    2 -> {
                        holder.getView<TextView>(R.id.listActivityTvNew).gone()
                        holder.getView<XngTextView>(R.id.listIvStickTop).gone()
                        holder.getView<TextView>(R.id.listActivityTvGo).gone()
                    }
                    else -> {
                        if (item.isSticky) {
                            holder.getView<XngTextView>(R.id.listIvStickTop).visible()
                            holder.getView<TextView>(R.id.listActivityTvNew).gone()
                        } else {
                            holder.getView<XngTextView>(R.id.listIvStickTop).gone()
                            if (AppContext.storageManager().userStorage().getBoolean(item.activityId, false)) {
                                holder.getView<TextView>(R.id.listActivityTvNew).gone()
                            } else {
                                holder.getView<TextView>(R.id.listActivityTvNew).visible()
                            }
                        }
                    }
                }

                if (selectedPosition == position && item.status == 2) {
                    holder.getView<TextView>(R.id.listTvDivider).visible()
                } else {
                    holder.getView<TextView>(R.id.listTvDivider).gone()
                }
                // Follows the same time-label rules as the standard layout, but this layout sets
                // no more-button handler.
                when (item.status) {
                    1 -> {
                        val gap = (item.endTime - System.currentTimeMillis()) / 3600 / 1000
                        when {
                            gap > 24 -> {
                                holder.getView<XngTextView>(R.id.listActivityTvTime).apply {
                                    text = String.format(
                                        getString(R.string.activity_day_end),
                                        (gap / 24).toString()
                                    )
                                }
                            }
                            gap > 0 -> {
                                holder.getView<XngTextView>(R.id.listActivityTvTime).apply {
                                    text = String.format(getString(R.string.activity_hour_end), gap.toString())
                                }
                            }
                            else -> {
                                val gapInMinute =
                                    (item.endTime - System.currentTimeMillis()) / 60 / 1000
                                if (gapInMinute <= 0) {
                                    holder.getView<XngTextView>(R.id.listActivityTvTime)
                                        .apply {
                                            text = "1" + "分钟后结束"
                                        }
                                } else {
                                    holder.getView<XngTextView>(R.id.listActivityTvTime)
                                        .apply {
                                            text = String.format(
                                                getString(R.string.activity_minute_end),
                                                gapInMinute.toString()
                                            )
                                        }
                                }
                            }
                        }
                        holder.getView<XngTextView>(R.id.listActivityTvTime)
                            .setTextColorRes(R.color.app_main_b2)
                    }
                    3 -> {
                        holder.getView<XngTextView>(R.id.listActivityTvTime).apply {
                            val formatTime =
                                DateUtils.formatTime(item.startTime, "MM月dd日HH时mm分")
                            setTextColorRes(R.color.opacity40_black)
                            text = "$formatTime" + "开始"
                        }
                    }
                    else -> {
                        holder.getView<XngTextView>(R.id.listActivityTvTime).apply {
                            setTextColorRes(R.color.font_f1)
                            text = getString(R.string.activity_activities_ended)
                        }
                    }
                }

                holder.getView<ConstraintLayout>(R.id.listActivities_item_rel)
                    .setOnSafeClick {
                        callback?.gotoEditorPage(position, holder.itemViewType, item)
                    }
                holder.getView<ShapeableImageView>(R.id.vCoverSuper)
                    .setBackgroundColor(Color.parseColor("#59000000"))
            }
        }
    }

    /**
     * viewType 0 inflates the standard item and any other value the super-group item, matching
     * getItemViewType. The cover image corners are rounded once here rather than on each bind.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val container = ContainerViewHolder(
                    layoutInflater.inflate(
                        R.layout.main_activity_item,
                        viewGroup,
                        false
                    )
                )

                container.getView<ShapeableImageView>(R.id.activityIv)
                    .setCornerRadius(dpFloat(8f))

                return container
            }
            else -> {
                val container = ContainerViewHolder(
                    layoutInflater.inflate(
                        R.layout.main_super_activity_item,
                        viewGroup,
                        false
                    )
                )
                container.getView<ShapeableImageView>(R.id.listActivityIv)
                    .setCornerRadius(dpFloat(8f))

                return container
            }
        }
    }

    /**
     * Receives the more-button tap of status-1 standard rows, with the view, the bind position and
     * the item.
     */
    interface OnItemClickListener {

        fun onOperateItemClick(view: View, position: Int, data: SimpleActivityData)
    }

    /**
     * Builds a key-to-label map for showMenuDialog and maps the tapped key back to an action. kind
     * is 1 when called from status-3 rows and 2 from rows of other statuses except 1.
     */
    internal fun showOperatePopup(
        view: View,
        kind: Int,
        position: Int,
        data: SimpleActivityData
    ) {
        // A sorted map keeps keys in ascending order 0, 1, 2, 3, whatever order they are written
        // in. Key 1 starts empty and gets the re-edit label only for publishStatus 1 or 3.
        val items = sortedMapOf<Int, String>()
        items[0] = "加入公告"
        items[1] = ""
        items[2] = "活动设置"

        if (data.publishStatus != 0) {
            if (data.publishStatus == 1 || data.publishStatus == 3) {
                items[1] = "重新编辑"
            }
            items[0] = ""
        }
        // 管理员和运营只能删除自己的活动
        if ((role != RoleEnum.MANAGER && role != RoleEnum.OPERATOR) || CommonHelpers.getCurrentUserId() == data.userId) {
            if (kind != 2) {
                items[3] = "删除活动"
            }
        } else {
            items[3] = ""
        }

        // Key 0's label is decided last, from boardID alone: a non-empty value gives the remove
        // label, and null or empty gives the add label.
        if (!TextUtils.isEmpty(data.boardID)) {
            items[0] = "移除公告"
        } else {
            items[0] = "加入公告"
        }
        // The listener is built with Color.RED and hands the same map to the dialog.
        showMenuDialog(context, listener = object : OnMenuItemClickListener(Color.RED) {

            override fun getItems(): MutableMap<Int, String> {
                return items
            }

            override fun onItemClick(
                dialogFragment: DialogFragment?,
                view: View?,
                itemId: Int,
                text: String?
            ) {
                // Key 0 takes the item off the board when it has a boardID, else puts it on.
                when (itemId) {
                    0 ->
                        if (!TextUtils.isEmpty(data.boardID)) {
                            callback?.startDeleteFromSub(data, position)
                        } else {
                            callback?.startAddToSub(data, position)
                        }
                    // Keys 1 and 2 go to operateMenu, and nothing happens while it is unset.
                    1 -> operateMenu?.onPageSelected(position)
                    2 -> operateMenu?.onItemUpdated(position)
                    3 -> {
                        // Deletion passes the bind position and activityId to the callback. The
                        // adapter itself removes nothing from its list.
                        callback?.deleteActivity(position, data.activityId)
                    }
                }
            }
        })
    }


}
