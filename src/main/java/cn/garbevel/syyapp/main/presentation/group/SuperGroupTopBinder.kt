/*
 * Binds the single header row of a super group feed: the group cover and name, the owner avatar, a
 * strip of sub-group covers, an app-entry card and a pager of bulletins. The bulletin, app-entry
 * and group-event host methods change the binder's state (bulletins, entry data, board explain,
 * boardId) and then call adapter.notifyDataSetChanged(), so onBindViewHolder redraws from that
 * state. The bulletinDirty flag makes a bind rebuild the bulletin pager only after such a change.
 * Clicks call the lateinit callback, so it must be set through setCallback or groupCallback before
 * the user can tap, or the access throws.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.garbevel.library.net_lib.utils.etag.avatarImageOptions
import cn.garbevel.library.net_lib.utils.etag.coverImageOptions
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.dpFloat
import com.android.base.utils.common.ifNonNull
import cn.garbevel.library.net_lib.utils.etag.setCornerRadius
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.GroupAppEntryData
import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCard
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.imageloader.ImageLoader2
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setLayoutHeight
import com.android.base.utils.android.views.setMargins
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleIf
import com.android.base.utils.common.findIndex
import com.android.base.utils.common.removeWhere
import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.google.android.material.imageview.ShapeableImageView
import de.hdodenhof.circleimageview.CircleImageView

class SuperGroupTopBinder(
    private val context: Context,
    private val appDataSource: AppDataSource
) : BaseDataAdapter<IntroActivityList, RecyclerView.ViewHolder>(), BulletinCallback, GroupAppEntryHost, GroupEventHost {

    /**
     * Null until setGroupInfo is called; while null the cover and name are left as inflated and
     * the sub-group strip is empty.
     */
    private var groupInfo: GroupInfo? = null
    private var canEditBulletin = false
    /**
     * Each new BulletinPagerAdapter receives this list object, so it is changed in place and never
     * reassigned.
     */
    override val bulletins = mutableListOf<BulletinData>()
    private lateinit var callback: GroupTopCallback

    /** The same callback, under the name the super group home sets it by. */
    var groupCallback: GroupTopCallback
        get() = callback
        set(value) { callback = value }
    /**
     * While null the app-entry card is not bound and setEntryLoading does nothing.
     */
    private var groupAppEntry: GroupAppEntryData? = null
    // Set whenever the bulletins change so the pager is rebuilt on the next bind
    private var bulletinDirty = false
    /**
     * Text for the empty-bulletin view; only a non-empty value ever replaces that view's text.
     */
    private var boardExplain: String? = null

    /** The bulletin the pager shows first (the one just selected on the board). */
    var boardId: String = ""
        set(value) {
            // Marking the bulletins dirty makes the next bind rebuild the pager and choose the
            // starting page from this id at the currentItem step.
            field = value
            bulletinDirty = true
            adapter.notifyDataSetChanged()
        }
    /**
     * Sets the red-dot flag on the entry item whose name matches. It requests a rebind only when
     * the flag actually changes, so repeating the same value costs nothing. With no entry data, no
     * items or no match it does nothing.
     */
    override fun setEntryLoading(isShow: Boolean, name: String) {
        groupAppEntry?.ifNonNull {
            val items = this.items
            if (!items.isNullOrEmpty()) {
                val activityEntryIndex = items.findIndex { it.name == name }
                if (activityEntryIndex != -1 && items[activityEntryIndex].isShowRed != isShow) {
                    items[activityEntryIndex].isShowRed = isShow
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getEntryData(): GroupAppEntryData? {
        return groupAppEntry
    }

    override fun setEntryData(data: GroupAppEntryData) {
        groupAppEntry = data
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes every bulletin with a matching ID; TextUtils.equals also treats two null IDs as
     * equal.
     */
    override fun onBulletinRemoved(id: String) {
        bulletinDirty = true
        bulletins.removeWhere { TextUtils.equals(it.ID, id) }
        adapter.notifyDataSetChanged()
    }

    /**
     * Puts the item first without checking for an existing copy, so one bulletin can appear twice.
     */
    override fun onBulletinClicked(newItem: BulletinData) {
        bulletinDirty = true
        bulletins.add(0, newItem)
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears and refills the shared list instead of replacing it, which keeps the same list object
     * that the pager adapter uses.
     */
    override fun updateBulletins(bulletinList: List<BulletinData>, canEditBulletin: Boolean) {
        this.canEditBulletin = canEditBulletin
        bulletins.clear()
        bulletins.addAll(bulletinList)
        bulletinDirty = true
        adapter.notifyDataSetChanged()
    }

    /**
     * A null or empty explain leaves the empty-bulletin text as it was, because the bind only
     * writes a non-empty value.
     */
    override fun updateBoardExplain(explain: String?) {
        boardExplain = explain
        bulletinDirty = true
        adapter.notifyDataSetChanged()
    }

    /**
     * Has no effect here; the first page shown comes from boardId when the pager is rebuilt.
     */
    override fun showBulletinPage(id: String?) {
    }


    fun getGroupInfo() = groupInfo
    fun setCallback(callback: GroupTopCallback) {
        this.callback = callback
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: IntroActivityList) {
        val containerViewHolder = holder as ContainerViewHolder
        val itemData = item
        groupInfo.ifNonNull {
            // In custom scale mode the header is fixed at 250dp high.
            if (DisplayAdapter.isCustomScale()) {
                (containerViewHolder.findView(R.id.superGroupTopRel) as ConstraintLayout)
                    .setLayoutHeight(250.dp)
            }
            // Inside this block, image and name are read from groupInfo.
            if (image.isEmpty()) {
                (containerViewHolder.findView(R.id.groupTopIvBg) as ImageView).setBackgroundResource(
                    R.drawable.app_base_bg_super_group_default_cover
                )
            } else {
                ImageLoader2.get().display(
                    containerViewHolder.findView(R.id.groupTopIvBg) as ImageView,
                    image
                )
            }
            (containerViewHolder.findView(R.id.groupTvName) as TextView).text = name
        }

        (containerViewHolder.findView(R.id.groupTvName) as TextView).onClick { callback.onGroupUpdated(groupInfo) }
        // The first member in groupMembers is shown as the owner.
        val owner = groupInfo?.groupMembers?.firstOrNull()

        // Here image is the owner's avatar. The owner badge is only made visible, never hidden, on
        // this path.
        owner.ifNonNull {
            ImageLoader2.get()
                .displayWithOptions(containerViewHolder.findView(R.id.groupIvMain) as CircleImageView, image,
                    context.avatarImageOptions())
            (containerViewHolder.findView(R.id.ivSuperGroupOwner) as ImageView).visible()
        }
        var childGroup = groupInfo?.subGroups ?: mutableListOf()
        val showList = mutableListOf<SuperSimpleGroupInfo>()
        // The strip shows at most 3 covers in custom scale mode and 4 otherwise. With 6 sub-groups
        // at normal scale it shows 4 covers and then the more icon; with exactly 4 it shows all 4
        // and no icon.
        val size = if (DisplayAdapter.isCustomScale()) 3 else 4

        var groupNumGT4 = false
        if (childGroup.size > size) {
            for (i in 0 until size) {
                showList.add(childGroup[i])
            }
            groupNumGT4 = true
        } else {
            showList.addAll(childGroup)
        }
        (containerViewHolder.findView(R.id.llChildGroup) as LinearLayout).removeAllViews()
        // Each cover is 24dp times the scale level, truncated to whole pixels. For example, if
        // 24dp is 72px, a scale of 1.2 gives 86.4, so 86px.
        val w = 24.dp
        val w1 = (w * DisplayAdapter.getScaleLevel()).toInt()
        if (showList.isNotEmpty()) {
            for (subGroup in showList) {
                val coverImg = subGroup.groupCover
                // New image views are created on every bind; this is safe only because the strip
                // was emptied just above.
                val img = ShapeableImageView(context)
                img.scaleType = ImageView.ScaleType.CENTER_CROP
                img.setCornerRadius(4f.dpFloat)
                val rLp = LinearLayout.LayoutParams(w1, w1)
                rLp.leftMargin = 4.dp
                (containerViewHolder.findView(R.id.llChildGroup) as LinearLayout)
                    .addView(img, rLp)
                ImageLoader2.get().displayWithOptions(img, coverImg, context.coverImageOptions())
            }
        }

        // The more icon is the same size as a cover and is added after the last cover.
        if (groupNumGT4) {
            val img = ImageView(context)
            val rLp = LinearLayout.LayoutParams(w1, w1)
            rLp.leftMargin = 4.dp
            (containerViewHolder.findView(R.id.llChildGroup) as LinearLayout)
                .addView(img, rLp)
            img.setImageResource(R.drawable.app_base_icon_more_child_group)
        }

        (containerViewHolder.findView(R.id.groupIvMain) as CircleImageView).onClick {
            // The owner avatar and the sub-group strip both report onGroupLoaded with the current
            // groupInfo.
            callback.onGroupLoaded(
                groupInfo
            )
        }
        (containerViewHolder.findView(R.id.llChildGroup) as LinearLayout).onClick {
            callback.onGroupLoaded(
                groupInfo
            )
        }

        (containerViewHolder.findView(R.id.groupTvInvite) as TextView).onClick { callback.showGroupInfo(groupInfo) }


        // The card is rebound with its height and click handler on every bind while entry data
        // exists.
        groupAppEntry?.ifNonNull {
            (containerViewHolder.findView(R.id.cardSuperGroupAppEntry) as GroupAppEntryCard)
                .apply {
                    setLayoutHeight(56.dp)
                    bindData(this@SuperGroupTopBinder.groupAppEntry!!)
                    setOnItemClickListener(GroupAppEntryClickHandler(this@SuperGroupTopBinder))
                }
        }



        // The whole bulletin section, including the edit icon and its click handler, is only
        // refreshed on a bind that follows a change.
        if (bulletinDirty) {
            (containerViewHolder.findView(R.id.vpBulletin) as ViewPager?)?.apply {
                if (bulletins.isNotEmpty()) {
                    (containerViewHolder.findView(R.id.llBulletin) as LinearLayout).visible()
                    (containerViewHolder.findView(R.id.emptyBulletin) as TextView).gone()
                } else {
                    (containerViewHolder.findView(R.id.llBulletin) as LinearLayout).gone()
                    if (bulletinDirty) {
                        (containerViewHolder.findView(R.id.emptyBulletin) as TextView).visible()
                        // Without an explain, the empty view keeps its inflated or earlier text.
                        if (!boardExplain.isNullOrEmpty()) (containerViewHolder.findView(R.id.emptyBulletin) as TextView).text = boardExplain
                    }
                }
                // Editors see the edit icon only while there is at least one bulletin; everyone
                // else never sees it.
                if (canEditBulletin) {
                    (containerViewHolder.findView(R.id.ivEditBulletin) as ImageView)
                        .visibleIf(bulletins.isNotEmpty())
                } else {
                    (containerViewHolder.findView(R.id.ivEditBulletin) as ImageView).gone()
                }
                // The flag is cleared here, so later binds with no change keep the existing pager
                // and its current page.
                bulletinDirty = false
                pageMargin = 0
                offscreenPageLimit = 5
                // Inside apply, this is the ViewPager; it goes to DbMsgJumpHandler together with
                // the binder and the holder.
                adapter = BulletinPagerAdapter(
                    context,
                    bulletins,
                    DbMsgJumpHandler(this, this@SuperGroupTopBinder, containerViewHolder),
                    canEditBulletin
                )
                // An unknown or empty boardId gives -1, which is raised to page 0. An id found at
                // index 2 opens page 2.
                currentItem = bulletins.indexOfFirst { it.ID == boardId }.coerceAtLeast(0)
                (containerViewHolder.findView(R.id.ivEditBulletin) as ImageView).onClick {
                    // currentItem is read when the icon is tapped, so the edit screen opens on the
                    // bulletin being shown at that moment.
                    callback.onBulletinsLoaded(
                        bulletins,
                        bulletins[currentItem].ID,
                        true
                    )
                }
            }
        }

        // These custom scale margins and sizes are applied again on every bind, not only on dirty
        // ones.
        if (DisplayAdapter.isCustomScale()) {
            (containerViewHolder.findView(R.id.tvBulletin) as TextView?)
                ?.apply { setMargins(16.dp, 0, 0, 0) }
            (containerViewHolder.findView(R.id.vpBulletin) as ViewPager?)?.apply {
                // The pager is 260dp high at scale level exactly 1.2 and 275dp at any other custom
                // scale.
                setLayoutHeight(
                    if (DisplayAdapter.getScaleLevel() == 1.2f) 260.dp else 275.dp
                )
                setPadding(16.dp, 11.dp, 16.dp, 16.dp)
            }
            (containerViewHolder.findView(R.id.cardSuperGroupAppEntry) as GroupAppEntryCard?)
                ?.apply { setMargins(16.dp, 16.dp, 16.dp, 0) }
        }
    }


    /**
     * The header is a single layout whose views are looked up by id in onBindViewHolder.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(
            inflater.inflate(
                R.layout.main_group_feed_item_super_group,
                parent, false
            )
        )
    }

    /**
     * Does not request a rebind; the new info appears on the next bind.
     */
    fun setGroupInfo(groupInfo: GroupInfo) {
        this.groupInfo = groupInfo
    }

    /** Managers edit the bulletins. */
    var manager: Boolean
        get() = canEditBulletin
        set(value) = setCanEditBulletin(value)

    /**
     * Does not mark the bulletins dirty, so the edit icon and the pager's edit mode only change
     * after the next bulletin change or a boardId change.
     */
    fun setCanEditBulletin(canEditBulletin: Boolean) {
        this.canEditBulletin = canEditBulletin
    }


}
