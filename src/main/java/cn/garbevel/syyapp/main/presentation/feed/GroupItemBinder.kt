/*
 * Binds the feed's single group section. That section is one row that switches between an invite
 * strip and a five-column grid of groups, with an optional empty placeholder. Data enters through
 * updateGroups, which refills the inner GroupAdapter, and through updateLayoutMode, which picks
 * the mode that the next bind reads. onBindViewHolder then sets visibility and posts
 * EmptyHeightRunnable, which reads callback later, so callback must be assigned before a row is
 * bound while showEmpty is true. onCreateViewHolder assigns the grid's layout manager and adapter,
 * and sets GroupAdapter.onDetailClickListener, which a grid cell needs before it is clicked.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net_lib.utils.etag.disableItemAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.avatarDisplayConfig
import cn.garbevel.library.net_lib.utils.etag.getPlaceholderRes
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.GroupListData
import cn.garbevel.syyapp.main.widget.InviteUserView
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.BaseRecyclerAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.setMargin
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.show
import com.app.base.AppContext
import com.app.base.data.models.BaseGroupInfo
import com.app.base.widget.view.FeedEmptyView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import app.log.Logger

/**
 * 群列表区域：无群时显示邀请入口，否则显示群列表。
 */
class GroupItemBinder(
    context: Context
) : BaseDataAdapter<GroupListData, RecyclerView.ViewHolder>() {

    /**
     * Kept so onCreateViewHolder can build the grid's GridLayoutManager.
     */
    private val mContext: Context = context

    /** 是否显示空占位 */
    var showEmpty: Boolean = false

    /** 布局模式：0=未设置, -1=空, 1=显示群列表 */
    private var layoutMode: Int = 0

    lateinit var callback: GroupItemCallback

    /**
     * One inner adapter per binder; every row this binder creates attaches the same instance, so
     * all grids show the same list.
     */
    private val mAdapter = GroupAdapter(context)

    val groupAdapter: GroupAdapter get() = mAdapter

    /** Set when the feed is to reload once the next post is published. */
    var needRefresh = false

    fun isNeedRefresh(): Boolean = needRefresh

    /**
     * The cast holds because GroupAdapter's list only ever receives BaseGroupInfo entries, which
     * replaceGroups adds.
     */
    @Suppress("UNCHECKED_CAST")

    fun getGroupList(): List<BaseGroupInfo> = mAdapter.list as List<BaseGroupInfo>

    /**
     * Returns whether the data carried a list. Null infos leave the grid untouched and return
     * false. An empty list still clears the grid and returns true.
     */
    fun updateGroups(list: GroupListData): Boolean {
        val infos: List<BaseGroupInfo>? = list.infos
        if (infos != null) {
            mAdapter.replaceGroups(infos)
        }
        val has = infos != null
        if (has) {
            // A full refresh follows the rebuild, so every cell is redrawn from the new items.
            mAdapter.notifyDataSetChanged()
        }
        return has
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: GroupListData) {
        // This cast holds because onCreateViewHolder returns only ContainerViewHolder.
        val vh = holder as ContainerViewHolder
        val data = item


        // 空占位处理
        val emptyView = vh.getView<FeedEmptyView>(R.id.groupFeedEmptyView)!!
        // showEmpty is only read here, so a change appears after the row is bound again.
        if (showEmpty) {
            emptyView.show()
            // Posting defers the height calculation to a later UI-thread pass, after this bind
            // returns and layout has had a chance to run.
            vh.getView<View>(R.id.feedFlAllGroup)!!.post(EmptyHeightRunnable(this@GroupItemBinder, vh))
        } else {
            emptyView.hide()
        }

        // The placeholder visibility set above is overridden per mode. Mode -1 hides it, mode 1
        // repeats the showEmpty choice, and the unset mode leaves it as set above.
        when (layoutMode) {
            -1 -> {
                // 空：隐藏群列表，显示邀请用户
                vh.getView<View>(R.id.feedFlAllGroup)!!.hide()
                vh.getView<View>(R.id.decorationLineView)!!.hide()
                vh.getView<InviteUserView>(R.id.feedInviteView)!!.show()
                vh.getView<View>(R.id.groupFeedEmptyView)!!.hide()
            }
            1 -> {
                // 显示群列表
                vh.getView<View>(R.id.feedFlAllGroup)!!.show()
                vh.getView<View>(R.id.decorationLineView)!!.show()
                vh.getView<InviteUserView>(R.id.feedInviteView)!!.hide()
                if (showEmpty) {
                    vh.getView<View>(R.id.groupFeedEmptyView)!!.show()
                } else {
                    vh.getView<View>(R.id.groupFeedEmptyView)!!.hide()
                }
            }
            else -> {
                // 未设置模式
                vh.getView<View>(R.id.feedFlAllGroup)!!.hide()
                vh.getView<View>(R.id.feedInviteView)!!.hide()
            }
        }

        // 邀请用户回调
        val inviteView = vh.getView<InviteUserView>(R.id.feedInviteView)!!
        // New listener objects are attached on every bind, and each is given this binder rather
        // than the holder.
        inviteView.setCreateListener(InviteCreateClickListener(this@GroupItemBinder))
        inviteView.setClickListener(InviteUserClickListener(this@GroupItemBinder))
        inviteView.setJoinListener(FeedInviteClickListener(this@GroupItemBinder))

        // 更多按钮始终显示
        vh.getView<View>(R.id.feedTvAllGroupMore)!!.show()
        // Spacing is reapplied on each bind, so a recycled row gets the same margins and padding.
        vh.getView<View>(R.id.feedFlAllGroup)!!.setMargin(DimenUtils.dp(16), 0, DimenUtils.dp(16), 0)
        vh.getView<View>(R.id.feedFlAllGroup)!!.setPadding(0, DimenUtils.dp(14), 0, DimenUtils.dp(14))
        vh.getView<View>(R.id.feedRclGroup)!!.setMargin(DimenUtils.dp(14), 0, 0, 0)
    }

    /**
     * Sets up the data-independent parts once per holder: the click listener on the group area,
     * and the grid wired to the shared mAdapter.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_group, parent, false)
        val vh = ContainerViewHolder(view)
        vh.getView<View>(R.id.feedFlAllGroup)!!.setOnClickListener(FeedOwnerClickListener(this@GroupItemBinder))
        vh.getView<RecyclerView>(R.id.feedRclGroup)!!.apply {
            // Five columns match GroupAdapter.spanCount, which is the value itemSize is derived
            // from.
            layoutManager = GridLayoutManager(mContext, 5)
            adapter = mAdapter
            DimenUtils.disableItemAnimator(this)
        }
        // Each new holder reassigns the single listener, so the one tied to the most recently
        // created grid handles clicks from every grid.
        mAdapter.onDetailClickListener = FeedGroupItemListener(this@GroupItemBinder, vh.getView<RecyclerView>(R.id.feedRclGroup)!!)
        vh.getView<View>(R.id.feedRclGroup)!!.show()
        return vh
    }

    /**
     * 两个数量都为空时使用空布局，否则显示群列表。
     */
    fun updateLayoutMode(groupSize: Int, staticNum: Int) {
        // Example: groupSize 0 with staticNum 2 gives mode 1, and only groupSize at most 0 with
        // staticNum exactly 0 gives -1. Mode 0 is never assigned here, so it holds only until the
        // first call.
        layoutMode = if (groupSize <= 0 && staticNum == 0) -1 else 1
    }

    /**
     * Delegates to GroupAdapter.updateGroup, which ignores ids not in the grid.
     */
    fun updateGroup(info: BaseGroupInfo) {
        mAdapter.updateGroup(info)
    }

    /** 群列表区域的 UI 回调 */
    interface GroupItemCallback {
        /**
         * getPublishPos and getAnchorView are read by EmptyHeightRunnable when it sizes the
         * placeholder.
         */
        fun getPublishPos(): Int
        fun onEmptyVisibleChanged(visible: Boolean)
        fun getAnchorView(): View?
        fun onGroupHeightChanged(height: Int)
        fun onDataChanged()
        fun onGroupClicked(momentNum: Int, group: BaseGroupInfo)
        /** The invite strip's own button (an invite page of that type). */
        fun onEvent(type: Int)
        /** The invite strip's create button: a new group. */
        fun onInviteClick()
    }

    /**
     * Five-column grid of groups. replaceGroups filters and de-duplicates into items, and
     * onBindViewHolder sizes each cell to itemSize and picks its image and badges.
     */
    class GroupAdapter(context: Context) : BaseRecyclerAdapter<Any, RecyclerView.ViewHolder>(context) {

        override fun getList(): List<Any> = items
        private val spanCount = 5
        private val space = DimenUtils.dp(14)
        private val padding = DimenUtils.dp(16)
        // 屏幕宽度 - 屏幕边距 - 控件间距/控件尺寸
        private val itemSize = (ScreenUtils.getScreenWidth() - padding * 2 - space * (spanCount - 1)) / spanCount
        /**
         * The width is reused as the height, so every cell image is square.
         */
        private val heightItemSize = itemSize

        /**
         * Keyed by group id. A repeated id keeps its first insertion position but takes the later
         * info object.
         */
        private val mGroupMap = LinkedHashMap<String, BaseGroupInfo>()
        private var items = ArrayList<BaseGroupInfo>()

        private val inflater = LayoutInflater.from(context)

        lateinit var onDetailClickListener: OnDetailClickListener

        /**
         * Clears items and notifies removal of the previous rows. It then keeps only groups whose
         * state is in 0..3, merges duplicate ids through mGroupMap, and copies the map's values in
         * insertion order. It always returns true.
         */
        fun replaceGroups(list: List<BaseGroupInfo>): Boolean {
            val prevSize = items.size
            items.clear()
            mGroupMap.apply { if (list.isEmpty()) clear() }
            notifyItemRangeRemoved(0, prevSize)
            list.let { t ->
                mGroupMap.clear()
                t.forEach { info ->
                    info.state.let {
                        // return@forEach skips only this group, acting as continue.
                        if (it !in 0..3) return@forEach
                    }
                    mGroupMap[info.id] = info
                }
            }
            mGroupMap.forEach {
                items.add(it.value)
                items.size
            }
            return true
        }

        /**
         * Copies name, desc and image into the first item with the same id and redraws only that
         * cell. The return ends the whole method, and with no match nothing changes.
         */
        fun updateGroup(info: BaseGroupInfo) {
            items.forEachIndexed { index, it ->
                if (TextUtils.equals(it.id, info.id)) {
                    it.name = info.name
                    it.desc = info.desc
                    it.image = info.image

                    notifyItemChanged(index)
                    return
                }
            }
        }

        override fun getItem(pos: Int) = items[pos]

        override fun getItemCount() = items.size

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val vh = viewHolder as ContainerViewHolder
            val data = items[position]
            // Cell dimensions are set per bind from itemSize, so recycled cells match the computed
            // square.
            vh.getView<ShapeableImageView>(R.id.feedIvBg)!!.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = itemSize
                    height = heightItemSize
                }
            }
            vh.getView<View>(R.id.feedUnreadNum)!!.let { view ->
                (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Offsets the unread badge by the image width less 3 dp.
                    leftMargin = itemSize - DimenUtils.dp(3)
                }
            }
            vh.getView<ConstraintLayout>(R.id.clRoot)?.setPadding(0, 0, 0, DimenUtils.dp(12))

            with (vh.getView<TextView>(R.id.feedTvGroupDes)!!) {
                text = data.name
            }

            // The plain name shown above is replaced later by GroupNameRunnable, once the post
            // runs.
            vh.getView<TextView>(R.id.feedTvGroupDes)!!.post(GroupNameRunnable(vh, data))
            vh.getView<ShapeableImageView>(R.id.feedIvBg)!!.let {
                DimenUtils.setCornerRadius(it, DimenUtils.dpF(4f))
                // Image order: data.image if non-empty, where load exceptions are only logged;
                // otherwise the app icon when avatar is empty; otherwise the avatar.
                if (!TextUtils.isEmpty(data.image)) {
                    try {
                        with (ImageLoader2.getInstance()) {
                            loadImage(vh.getView<ShapeableImageView>(R.id.feedIvBg)!!, data.image, getPlaceholderRes(context))
                        }
                    } catch (e: Exception) {
                        Logger.log("error: $e")
                    }

                } else if (data.avatar.isEmpty()) { //头像为空时
                    vh.getView<ShapeableImageView>(R.id.feedIvBg)!!.let {
                        it.setImageResource(R.drawable.icon_app)
                    }
                } else {
                    with (ImageLoader2.getInstance()) {
                        display(vh.getView<ShapeableImageView>(R.id.feedIvBg)!!, data.avatar, avatarDisplayConfig(context))

                    }
                }
            }
            // A true value stored under the group's id suppresses the new badge below.
            val isNewMsg = AppContext.appLocator.storageManager.stableStorage().getBoolean(data.id, false)
            if (data.unreadNum > 0) {
                vh.getView<View>(R.id.feedUnreadNum)!!.show()
            } else {
                vh.getView<View>(R.id.feedUnreadNum)!!.invisible()
            }
            // The position captured at bind time is what the listener receives.
            vh.containerView.setOnClick { onDetailClickListener.onGroupItemClick(it, position, data) }
            // Shortcut groups show the stick-top icon and never the new badge. Otherwise the new
            // badge needs no stored flag, state 1, and a joinTime within 172800000 ms of now.
            if (data.isShortcut) {
                vh.getView<ImageView>(R.id.ivStickTop)!!.show()
                if (DisplayAdapter.isCustomScale()) {
                    vh.getView<ImageView>(R.id.ivStickTop)!!.setSize(DimenUtils.dp(40), DimenUtils.dp(28))
                }
                vh.getView<TextView>(R.id.feedTvNew)!!.hide()
            } else {
                vh.getView<ImageView>(R.id.ivStickTop)!!.hide()
                if (!isNewMsg && data.state == 1) {
                    // 超过48小时隐藏
                    if (System.currentTimeMillis() > data.joinTime + 172800000) {
                        vh.getView<TextView>(R.id.feedTvNew)!!.hide()
                    } else {
                        vh.getView<TextView>(R.id.feedTvNew)!!.show()
                        vh.getView<TextView>(R.id.feedTvNew)!!.setSize(DimenUtils.dp(25), DimenUtils.dp(20))
                    }
                } else {
                    vh.getView<TextView>(R.id.feedTvNew)!!.hide()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.main_feed_item_group_item, parent, false)
            return GroupViewHolder(view)
        }

        class GroupViewHolder(containerView: View) : ContainerViewHolder(containerView)

        interface OnDetailClickListener {
            /**
             * @param position 圈子 section 里面的位置
             */
            fun onGroupItemClick(view: View, position: Int, group: BaseGroupInfo)
        }
    }

}
