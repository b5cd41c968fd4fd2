/*
 * Keeps the state of a group's feed header in fields of GroupActivityItemBinder and draws it in
 * onBindViewHolder. Setters and the bulletin, app-entry and event host methods write those fields,
 * and most of them call adapter.notifyDataSetChanged so the item binds again. setGroupInfo and
 * enableSuperActivity do not call it, so their changes show at the next bind. The bulletin pager
 * is rebuilt only while bulletinDirty is set. Beside the binder, one top-level helper turns an
 * activity list into the shared GroupStateFlags, and another wraps three providers in a
 * GroupInfoViewModelFactory.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.garbevel.library.net_lib.utils.etag.dp
import com.android.base.utils.common.ifNonNull
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.GroupAppEntryData
import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCard
import com.android.base.imageloader.ImageLoader2
import com.android.base.recycler.BaseDataAdapter
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setLayoutHeight
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleIf
import com.android.base.utils.common.findIndex
import com.android.base.utils.common.ifNonEmpty
import com.android.base.utils.common.removeWhere
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import javax.inject.Provider

/**
 * 解析活动列表，写入共享的 GroupStateFlags 并返回它：
 * normal 非空 ⇒ pendingRefresh = true；super 非空 ⇒ pendingSync = true。
 */
fun resolveActivityState(it: IntroActivityList): GroupStateFlags {
    // GroupStateFlags is a single shared instance, so each call resets and overwrites the flags
    // that earlier callers got back. Example: no normal activities and two super ones leave
    // pendingRefresh false and pendingSync true.
    val activityNum = GroupStateFlags
    activityNum.pendingSync = false
    activityNum.pendingRefresh = false
    val normalActivitys = it.NormalActivitys
    // When both lists are null or empty, return at once with both flags false. Otherwise fall
    // through so that each non-empty list sets its own flag.
    if (normalActivitys == null || normalActivitys.isEmpty()) {
        val superActivitys = it.SuperActivitys
        if (superActivitys == null || superActivitys.isEmpty()) {
            activityNum.pendingRefresh = false
            activityNum.pendingSync = false
            return activityNum
        }
    }
    it.NormalActivitys?.let { list -> list.ifNonEmpty { activityNum.pendingRefresh = true } }
    it.SuperActivitys?.let { list -> list.ifNonEmpty { activityNum.pendingSync = true } }
    return activityNum
}

fun createGroupActivityFactory(
    appDataSourceProvider: Provider<AppDataSource>,
    mainDbProvider: Provider<MainDb>,
    mainRepositoryProvider: Provider<MainRepository>
): GroupInfoViewModelFactory {
    // The providers are passed on without get() being called, so nothing is built here.
    return GroupInfoViewModelFactory(appDataSourceProvider, mainDbProvider, mainRepositoryProvider)
}

/**
 * The top of a group's home feed (the IntroActivityList item): cover, name and member count, the
 * invite button, the app entries (activities, homework), the bulletins pager and the group's
 * activities strip. Clicks go to the [GroupTopCallback] set with [setCallback].
 */
class GroupActivityItemBinder(
    private val context: Context,
    private val appDataSource: AppDataSource
) : BaseDataAdapter<IntroActivityList, RecyclerView.ViewHolder>(), BulletinCallback, GroupAppEntryHost, GroupEventHost {

    /**
     * Read on each bind, and read again by the click handlers when they are clicked. Null leaves
     * the cover, name and count as they were.
     */
    private var groupInfo: GroupInfo? = null

    /** The current user's place in the group (tasks, role), as the member list request gives it. */
    var userData: cn.garbevel.syyapp.group.data.GroupUserData? = null
    /**
     * Every click goes through a null-checked call, so clicks before setCallback do nothing.
     */
    private var callback: GroupTopCallback? = null
    private var canInvite = false
    private var showSuperActivity = false
    private var canEditBulletin = false
    private var groupAppEntry: GroupAppEntryData? = null
    /**
     * Set by every bulletin or board-explanation change and cleared when the pager is rebuilt.
     * While it is false, a bind leaves the bulletin views as they are.
     */
    private var bulletinDirty = false
    private var boardExplain: String? = null
    /**
     * The same list instance goes to BulletinPagerAdapter and to onBulletinsLoaded.
     * onBulletinRemoved, onBulletinClicked and updateBulletins change it in place.
     */
    override val bulletins = mutableListOf<BulletinData>()

    fun getGroupInfo(): GroupInfo? = groupInfo

    /** Like SuperGroupTopBinder, the new info shows on the next bind. */
    fun setGroupInfo(groupInfo: GroupInfo) {
        this.groupInfo = groupInfo
    }

    fun getCallback(): GroupTopCallback? = callback

    fun setCallback(callback: GroupTopCallback) {
        this.callback = callback
    }

    /** Owners and managers see the invite button. */
    fun setCanInvite(canInvite: Boolean) {
        this.canInvite = canInvite
        // Invite permission also sets bulletin editing. A later updateBulletins replaces
        // canEditBulletin with its own value, so whichever of the two is called last wins.
        this.canEditBulletin = canInvite
        adapter.notifyDataSetChanged()
    }

    /** The group belongs to a super group, whose activities are shown too. */
    fun enableSuperActivity() {
        // Reads the current groupInfo, so call it after setGroupInfo. Null info or no super groups
        // gives false. No notify is made, so the change shows at the next bind.
        showSuperActivity = groupInfo?.superGroups?.isNotEmpty() == true
    }

    override fun getEntryData(): GroupAppEntryData? = groupAppEntry

    override fun setEntryData(data: GroupAppEntryData) {
        groupAppEntry = data
        adapter.notifyDataSetChanged()
    }

    override fun setEntryLoading(isShow: Boolean, name: String) {
        val items = groupAppEntry?.items
        if (!items.isNullOrEmpty()) {
            // Matches by name, and with no match (-1) nothing changes. The flag is written in
            // place on the entry item, and the item rebinds only when the value actually changes.
            val index = items.findIndex { it.name == name }
            if (index != -1 && items[index].isShowRed != isShow) {
                items[index].isShowRed = isShow
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onBulletinRemoved(id: String) {
        bulletinDirty = true
        bulletins.removeWhere { TextUtils.equals(it.ID, id) }
        adapter.notifyDataSetChanged()
    }

    override fun onBulletinClicked(newItem: BulletinData) {
        bulletinDirty = true
        // Inserted at index 0, so the new bulletin becomes the first pager page.
        bulletins.add(0, newItem)
        adapter.notifyDataSetChanged()
    }

    override fun updateBulletins(bulletinList: List<BulletinData>, canEditBulletin: Boolean) {
        this.canEditBulletin = canEditBulletin
        bulletins.clear()
        bulletins.addAll(bulletinList)
        bulletinDirty = true
        adapter.notifyDataSetChanged()
    }

    override fun showBulletinPage(id: String?) {
    }

    override fun updateBoardExplain(explain: String?) {
        boardExplain = explain
        bulletinDirty = true
        adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ContainerViewHolder(inflater.inflate(R.layout.main_group_feed_item_group, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: IntroActivityList) {
        val viewHolder = holder as ContainerViewHolder
        val intro = item
        // Inside ifNonNull, image, name and nums are read from groupInfo. For example, nums = 12
        // shows "12人".
        groupInfo.ifNonNull {
            val cover = viewHolder.findView(R.id.groupTopIvBg) as ImageView
            // An empty image uses the default cover drawable instead of loading one.
            if (image.isEmpty()) cover.setBackgroundResource(R.drawable.app_base_bg_super_group_default_cover)
            else ImageLoader2.get().display(cover, image)
            (viewHolder.findView(R.id.groupTvName) as TextView).text = name
            (viewHolder.findView(R.id.groupTvNum) as TextView).text = "${nums}人"
        }
        (viewHolder.findView(R.id.groupTvName) as TextView).onClick { callback?.onGroupUpdated(groupInfo) }
        (viewHolder.findView(R.id.groupTvNum) as TextView).onClick { callback?.onGroupLoaded(groupInfo) }
        (viewHolder.findView(R.id.groupTvInvite) as TextView).apply {
            // Hidden unless setCanInvite(true) was called. Each click handler reads groupInfo when
            // clicked, not when bound, so a later setGroupInfo reaches it without a rebind.
            visibleIf(canInvite)
            onClick { callback?.showGroupInfo(groupInfo) }
        }

        val entryCard = viewHolder.findView(R.id.cardGroupAppEntry) as GroupAppEntryCard
        val entry = groupAppEntry
        // The card shows only when the entry data has at least one item. It gets a fixed 56dp
        // height and a new click listener on each bind.
        if (entry != null && !entry.items.isNullOrEmpty()) {
            entryCard.visible()
            entryCard.setLayoutHeight(56.dp)
            entryCard.bindData(entry)
            entryCard.setOnItemClickListener(GroupAppEntryClickListener(this))
        } else {
            entryCard.gone()
        }

        // The group's own activities, then those of its super groups when enabled.
        val activities = intro.NormalActivitys + (if (showSuperActivity) intro.SuperActivitys else emptyList())
        // With 2 normal and 3 super activities, the strip gets 5 titles when showSuperActivity is
        // set and 2 otherwise.
        val strip = viewHolder.findView(R.id.llGroupActivity) as LinearLayout
        // Clearing first keeps titles from a reused holder from piling up.
        strip.removeAllViews()
        strip.visibleIf(activities.isNotEmpty())
        for (activity in activities) {
            val title = TextView(context)
            title.text = activity.title
            title.onClick { callback?.showActivity(activity) }
            strip.addView(title)
        }

        // Only a change since the last rebuild redraws the bulletins. Other binds keep the
        // previous pager adapter.
        if (bulletinDirty) {
            (viewHolder.findView(R.id.vpBulletin) as ViewPager).apply {
                (viewHolder.findView(R.id.llBulletin) as LinearLayout).visibleIf(bulletins.isNotEmpty())
                (viewHolder.findView(R.id.emptyBulletin) as TextView).apply {
                    text = boardExplain
                    // The explanation stands in for bulletins only when the list is empty and the
                    // text is non-empty.
                    visibleIf(bulletins.isEmpty() && !boardExplain.isNullOrEmpty())
                }
                (viewHolder.findView(R.id.ivEditBulletin) as ImageView).visibleIf(canEditBulletin && bulletins.isNotEmpty())
                // Cleared before the adapter is built. The edit icon above is shown only with edit
                // permission and at least one bulletin.
                bulletinDirty = false
                // Keeps up to five pages on each side of the current one alive.
                offscreenPageLimit = 5
                // Inside apply, this is the ViewPager, so the link handler gets the pager, the
                // binder and the holder.
                adapter = BulletinPagerAdapter(context, bulletins, BulletinLinkHandler(this, this@GroupActivityItemBinder, viewHolder), canEditBulletin)
                (viewHolder.findView(R.id.ivEditBulletin) as ImageView).onClick {
                    // The icon is visible only with at least one bulletin, so currentItem indexes
                    // an existing entry. The full list, the current page's ID and true go to the
                    // callback.
                    callback?.onBulletinsLoaded(bulletins, bulletins[currentItem].ID, true)
                }
            }
        }
    }
}
