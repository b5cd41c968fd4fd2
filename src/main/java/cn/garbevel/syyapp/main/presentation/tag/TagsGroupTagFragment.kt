/*
 * Shows one group's tags in a chip-style list: a pinned section that opens with an "全部" entry,
 * then the remaining tags, and an end marker once paging is done. onViewPrepared reads the manage
 * permission from the groupTag argument and registers one binder per item class. It then wires
 * refresh, TagBus observers and scrolling, and schedules the first load. getTagLabelData fetches
 * pages through the activity-scoped TagViewModel, using nextID as the cursor, and calls itself
 * again while the response reports more pages. Label clicks open the tag's content page and send a
 * click event, and exposeVisibleLabels reports each on-screen label once.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.TagBus
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.presentation.tag.binder.NoMoreBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.TagManagerItemBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.TagManagerTitleItemBinder
import cn.garbevel.syyapp.main.widget.dialog.StickLabelListener
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.recycler.BaseListAdapter
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.common.withItems
import com.android.base.widget.ScrollChildSwipeRefreshLayout
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.StickLabel
import com.app.base.data.models.GroupTag
import com.app.base.utils.GroupRoleHelper
import com.app.base.widget.AppNavigationBar
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述：标签主页
 */
@AndroidEntryPoint
class TagsGroupTagFragment : Hilt_TagsGroupTagFragment() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var mTagItemBinder: TagManagerItemBinder

    @Inject
    lateinit var mTagManagerTitleItemBinder: TagManagerTitleItemBinder

    @Inject
    lateinit var mTagManagerNoMoreBinder: NoMoreBinder

    override fun getPageName(): String = "groupLabels"

    /**
     * Page parameters for the collector; gid falls back to an empty string when the argument has
     * no group.
     */
    override fun setCollectData(): MutableMap<String, String>? {
        return mutableMapOf(
            "gid" to (groupTag?.groupId ?: ""),
            "from_page" to fromPage
        )
    }

    /**
     * Set once in onViewPrepared; it decides whether the manage action is shown and is passed on
     * to the tag content page.
     */
    var hasManagePerm = false
        private set

    /**
     * Read from the fragment arguments; when it or its groupId is null, loading returns early and
     * label clicks do nothing.
     */
    private var groupTag: GroupTag? by FragmentArgumentDelegate("TAG_KEY_GROUP_TAG")

    /**
     * The pinned list handed in by the caller, used only on refresh to check it against the
     * server's pinned items.
     */
    private var stickLabels: MutableList<StickLabel>? by FragmentArgumentDelegate("TagsManagerFragmentTOP")

    private val tagViewModel by activityViewModels<TagViewModel>()

    private val tagAdapter : BaseListAdapter by lazy {
        BaseListAdapter(requireContext())
    }

    /**
     * Paging cursor: empty asks for the first page, and each response overwrites it with the
     * cursor of the next page.
     */
    var nextID = ""

    /**
     * Created on first access in onViewPrepared; exposeVisibleLabels reads positions from this
     * same instance.
     */
    private val chipsLayoutManager: ChipsLayoutManager by lazy {
        val builder = ChipsLayoutManager.newBuilder(requireContext())
        builder.c(true)
        builder.b(1)
        builder.build()
    }

    private val stickLabelClickListener = object : StickLabelListener {
        // Does nothing unless a groupId exists and the label has a non-empty ID; runCatching
        // swallows navigation failures.
        override fun onStickLabelSelected(stickyLabel: StickLabel) {
            groupTag?.let {
                val groupId = it.groupId ?: return@let
                runCatching {
                    if (!TextUtils.isEmpty(stickyLabel.ID)) {
                        mainNavigator.showTagsContent(
                            groupId,
                            stickyLabel.ID,
                            stickyLabel.name,
                            stickyLabel.boardID,
                            hasManagePerm
                        )

                        val isSticky = stickyLabel.isSticky

                        // Analytics sits in its own try, so a tracking error is only logged and
                        // never undoes the navigation above.
                        try {
                            val groupClickTrackMap = HashMap<String, String>()
                            groupClickTrackMap["type"] = "label"
                            // pinned_labels:置顶的标签, other_labels:其余标签
                            groupClickTrackMap["name"] = if (isSticky) "pinned_labels" else "other_labels"
                            groupClickTrackMap["page"] = "groupLabels"
                            groupClickTrackMap["gid"] = groupId
                            groupClickTrackMap["label"] = "#" + stickyLabel.name
                            AnalyticsCollector.trackEvent("click", groupClickTrackMap)
                        } catch (e: Exception) {
                            Logger.error("groupClick $e")
                        }
                    }
                }
            }
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        val appNavigationBar = view.findViewById<AppNavigationBar>(R.id.tagsManagerAtl)
        appNavigationBar.setTitle("群标签")
        // Codes 0 and 1 tell the shared listener class which of the bar's two controls fired.
        appNavigationBar.setNavigationClickListener(TagsGroupTagClickListener(0, this))

        val helper = GroupRoleHelper.instance
        // The role defaults to NORMAL when the argument has none.
        hasManagePerm =
            helper.hasGroupPermission(groupTag?.perms, groupTag?.role ?: RoleEnum.NORMAL)
        if (hasManagePerm) {
            appNavigationBar.setActionEnabled(true)
            appNavigationBar.showAction()
            appNavigationBar.setActionText("标签管理")
            appNavigationBar.setActionClickListener(TagsGroupTagClickListener(1, this))
        }

        // The item binder must hold the listener before any row binds, so it is set before the
        // adapter is attached.
        mTagItemBinder.deleteDialog = stickLabelClickListener
        // The adapter picks a binder by each item's runtime class: StickLabel for tag rows, String
        // for section headers, and boxed Boolean (javaObjectType) for the end marker, because list
        // items are objects.
        @Suppress("UNCHECKED_CAST")
        tagAdapter.register(StickLabel::class.java as Class<Any>, mTagItemBinder)
        @Suppress("UNCHECKED_CAST")
        tagAdapter.register(String::class.java as Class<Any>, mTagManagerTitleItemBinder)
        @Suppress("UNCHECKED_CAST")
        tagAdapter.register(Boolean::class.javaObjectType as Class<Any>, mTagManagerNoMoreBinder)

        val rvTagList = view.findViewById<RecyclerView>(R.id.tagsListRv)
        rvTagList.layoutManager = chipsLayoutManager
        rvTagList.adapter = tagAdapter

        val swipeRefreshLayout =
            view.findViewById<ScrollChildSwipeRefreshLayout>(R.id.tagsManagerSwipRefresh)
        swipeRefreshLayout.setOnRefreshListener(GroupRefreshListener(this))

        // The first load waits 250 ms and runs in lifecycleScope, so it is dropped if the
        // fragment's lifecycle ends first.
        lifecycleScope.launch {
            delay(250)
            reloadTagLabels()
        }

        // Each TagBus stream gets an observer with its own code, 0 to 4, and the fragment as
        // lifecycle owner; getTagLabelData itself posts to the integer stream.
        TagBus.observeInteger().observe(
            this,
            TagsGroupTagLabelObserver(
                0,
                this
            )
        )

        TagBus.observeTagSave().observe(this, TagsGroupTagLabelObserver(1, this))

        TagBus.observeTagCreate().observe(this, TagsGroupTagLabelObserver(2, this))

        TagBus.observeTagEdit().observe(this, TagsGroupTagLabelObserver(3, this))
        TagBus.observeTagDelete().observe(this, TagsGroupTagLabelObserver(4, this))

        rvTagList.addOnScrollListener(TagsScrollListener(this))
    }

    /**
     * Shows the refresh spinner, requests one page from the current cursor, and builds the list in
     * the callback.
     */
    private fun getTagLabelData() {
        val groupId = groupTag?.groupId ?: return
        val swipeRefreshLayout = requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.tagsManagerSwipRefresh)
        swipeRefreshLayout.isRefreshing = true
        tagViewModel.fetchGroupTags(
            groupId = groupId,
            startId = nextID,
        ) { isRefresh, groupTagsResp ->
            try {
                requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.tagsManagerSwipRefresh).isRefreshing = false
                // Stored before anything else, so the recursive reload below continues from this
                // page's cursor.
                this.nextID = groupTagsResp.nextID
                val hasNext = groupTagsResp.hasNext
                // A refresh rebuilds the whole list. For example, with stickItems [A, B] and items
                // [A, C] it becomes "置顶的标签", 全部, A, B, "其余标签", C.
                if (isRefresh) {
                    tagAdapter.clear()
                    // Runs on the IO dispatcher without holding up the rebuild. Any mismatch or
                    // error posts 0 on TagBus. For example, a stored list [全部, A, B] matches
                    // stickItems [A, B], but stickItems [A] fails the size check.
                    if (!stickLabels.isNullOrEmpty()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                // the stored list starts with the "全部" entry, so it is one longer
                                if (groupTagsResp.stickItems.size != stickLabels!!.size - 1) {
                                    TagBus.postInteger(0)
                                    return@launch
                                }
                                for (i in groupTagsResp.stickItems.indices) {
                                    if (groupTagsResp.stickItems[i].name != stickLabels!![i + 1].name) {
                                        TagBus.postInteger(0)
                                        return@launch
                                    }
                                }
                            } catch (e: Exception) {
                                TagBus.postInteger(0)
                            }
                        }
                    }
                    tagAdapter.add("置顶的标签")
                    tagAdapter.add(
                        StickLabel(
                            name = "全部",
                            isSelected = true
                        )
                    )
                    if (groupTagsResp.stickItems.isNotEmpty()) {
                        groupTagsResp.stickItems.forEach {
                            it.isSticky = true
                        }
                        tagAdapter.addItems(groupTagsResp.stickItems)
                    }
                    tagAdapter.add("其余标签")
                    groupTagsResp.items.withItems {
                        if (groupTagsResp.items.isNotEmpty()) {
                            groupTagsResp.items.forEach {
                                it.isSticky = false
                            }
                            // Drops the entries equal to the pinned ones, so a pinned tag is not
                            // listed twice.
                            groupTagsResp.items.removeAll(groupTagsResp.stickItems)
                        }
                        tagAdapter.addItems(groupTagsResp.items)
                    }
                    // Waits 500 ms so the chips are laid out before visibility is measured.
                    lifecycleScope.launch {
                        delay(500)
                        exposeVisibleLabels()
                    }
                } else {
                    // A later page only appends non-pinned items, with the same flagging and
                    // pinned-duplicate removal as a refresh.
                    groupTagsResp.items.withItems {
                        if (groupTagsResp.items.isNotEmpty()) {
                            groupTagsResp.items.forEach {
                                it.isSticky = false
                            }
                            groupTagsResp.items.removeAll(groupTagsResp.stickItems)
                        }
                        tagAdapter.addItems(groupTagsResp.items)
                    }
                }
                // Pages are chained until hasNext is false. If hasNext is true but the cursor
                // comes back empty, neither branch runs, and loading stops without an end marker.
                if (hasNext && nextID.isNotEmpty()) {
                    reloadTagLabels()
                } else if (!hasNext) {
                    // After 300 ms, the marker is added only when the list has items and does not
                    // fit on screen. For example, with 40 items and position 25 as the last fully
                    // visible one it is added, but not when position 39 is fully visible. It is
                    // also skipped if the marker is already last, and any failure inside is
                    // swallowed by runCatching.
                    lifecycleScope.launch {
                        delay(300)
                        val tagRecyclerView = view?.findViewById<RecyclerView>(R.id.tagsListRv)
                        tagRecyclerView?.runCatching {
                            val dataSize = layoutManager?.itemCount ?: 0
                            val lastCompletelyVisibleItemPosition =
                                (layoutManager as ChipsLayoutManager?)?.findLastCompletelyVisibleItemPosition() ?: -1
                            if (dataSize > 0 && lastCompletelyVisibleItemPosition != -1 && lastCompletelyVisibleItemPosition < dataSize.minus(1) && tagAdapter.list.last() !is Boolean) {
                                tagAdapter.add(true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while handling the response is reported as a caught exception,
                // wrapped with this method's name.
                CrashReport.postCatchedException(RuntimeException("getTagLabelData", e))
            }
        }
    }

    /**
     * Collects the StickLabel stored as the view tag of each laid-out position that is at least
     * partly on screen.
     */
    fun exposeVisibleLabels() {
        val layoutManager = chipsLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        val visibleLabels = mutableListOf<StickLabel>()

        for (position in firstVisiblePosition..lastVisiblePosition) {
            layoutManager.findViewByPosition(position)?.let { view ->
                val rect = Rect()
                if (view.getGlobalVisibleRect(rect)) {
                    view.getTag(R.id.id_view_tag)?.let { tag ->
                        if (tag is StickLabel) {
                            visibleLabels.add(tag)
                        }
                    }
                }
            }
        }

        if (visibleLabels.isNotEmpty()) {
            // Only labels not yet exposed are reported, with pinned and other labels sent in
            // separate calls and their sticky flag passed along.
            val stickyLabels = visibleLabels.filter { it.isSticky && !it.exposed }
            val nonStickyLabels = visibleLabels.filter { !it.isSticky && !it.exposed }

            if (stickyLabels.isNotEmpty()) {
                Statistics.trackLabelExposure(pageName, groupTag?.groupId ?: "", stickyLabels, true)
            }
            if (nonStickyLabels.isNotEmpty()) {
                Statistics.trackLabelExposure(pageName, groupTag?.groupId ?: "", nonStickyLabels, false)
            }
        }

        // Every visible label is marked, so later scroll or reload calls do not report the same
        // object again.
        visibleLabels.forEach {
            it.exposed = true
        }
    }

    override fun provideLayout(): Any = R.layout.main_fragment_tags_group_tags

    /**
     * Clearing the cursor makes the fetch start from the first page, while reloadTagLabels keeps
     * the current cursor.
     */
    fun resetAndReload() {
        nextID = ""
        getTagLabelData()
    }

    fun reloadTagLabels() {
        getTagLabelData()
    }

    /** The page's state for its extracted observers and listeners. */
    companion object {
        @JvmStatic fun getGroupTagFrom(fragment: TagsGroupTagFragment) = fragment.groupTag
        @JvmStatic fun getAdapterOf(fragment: TagsGroupTagFragment) = fragment.tagAdapter
        @JvmStatic fun resetAndReload(fragment: TagsGroupTagFragment) = fragment.resetAndReload()
    }
}
