package cn.garbevel.syyapp.main.presentation.tag

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.getScreenY
import cn.garbevel.syyapp.main.data.StickTags
import cn.garbevel.syyapp.main.events.TagBus
import cn.garbevel.syyapp.main.presentation.tag.binder.TagManagerItemBinder
import cn.garbevel.syyapp.main.presentation.tag.binder.TagManagerTitleItemBinder
import com.android.base.recycler.BaseListAdapter
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.applyTextStyle
import com.android.base.utils.android.views.fitTopInset
import com.android.base.utils.android.views.setClickAction
import com.android.base.utils.android.views.visibleOrGone
import com.android.base.utils.common.withList
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.StickLabel
import com.app.base.data.models.GroupTag
import com.app.base.utils.GroupRoleHelper
import com.app.base.widget.AppNavigationBar
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.bugly.crashreport.CrashReport
import cn.lanvabex.lib.collect.AnalyticsCollector
import app.log.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tag management page for one group. It shows pinned labels in a draggable top list and the other
 * labels below. Users with edit rights can pin, unpin, reorder and add labels, and the pinned
 * order is saved when they leave edit mode.
 */
@AndroidEntryPoint
internal class TagsManageFragment : Hilt_TagsManageFragment(), TagActionListener {

    @Inject
    lateinit var mainNavigator: MainNavigator

    /**
     * Handles the StickTags rows of the main list. Like the other two binders, it gets this
     * fragment as listener only when the user may edit, so read-only users trigger no actions.
     */
    @Inject
    lateinit var mTagManagerTopItemBinder: TagTopBinder

    @Inject
    lateinit var mTagItemBinder: TagManagerItemBinder

    @Inject
    lateinit var mTagManagerTitleItemBinder: TagManagerTitleItemBinder

    /**
     * Read from the fragment arguments. When it or its groupId is null, no labels load and
     * selection, adding and saving do nothing.
     */
    private val groupTag: GroupTag? by FragmentArgumentDelegate<GroupTag>("TAG_KEY_GROUP_TAG")

    private val tagViewModel: TagViewModel by activityViewModels()

    /**
     * Set once per view from the group's permissions, and decides whether any edit control is
     * shown or wired.
     */
    private var canEdit = false
    private var isEditing = false
    /**
     * Set by pin, unpin and reorder actions. Only when it is true does leaving edit mode send the
     * pinned order to the server.
     */
    private var hasChanges = false
    /**
     * Built on the first refresh by showTopTags, then reused. It is cleared in onViewPrepared so a
     * new view gets a new pinned row.
     */
    var tagsTopAdapter: TagManagerAdapter? = null
    /**
     * Lazy and tied to the fragment, so it outlives view recreation. It is cleared on each refresh
     * load.
     */
    private val tagAdapter by lazy { BaseListAdapter(requireContext()) }
    /**
     * Paging cursor from the last loaded page. Save, create and edit events set it to "" before
     * reloading.
     */
    private var nextId = ""
    /** A new one for each view: a layout manager serves one RecyclerView, and the list is made again when the page is back. */
    private val chipsLayoutManager: ChipsLayoutManager
        get() = ChipsLayoutManager.z(requireContext()).apply {
            c(true)
            b(1)
        }.a()

    override fun getPageName() = "groupLabels"

    override fun provideLayout(): Any? = R.layout.main_fragment_tags_manager

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppNavigationBar>(R.id.tagsManagerAtl).setNavigationClickListener(ManageClickListener(this))
        val containerTop = requireView().findViewById<ConstraintLayout>(R.id.containerTop)
        containerTop.fitTopInset()
        // When the group gives no role, the check uses RoleEnum.NORMAL.
        canEdit = GroupRoleHelper.instance.hasGroupPermission(groupTag?.perms, groupTag?.role ?: RoleEnum.NORMAL)
        mTagManagerTopItemBinder.listener = if (canEdit) this else null
        mTagManagerTitleItemBinder.listener = if (canEdit) this else null
        mTagManagerTitleItemBinder.canAdd = canEdit
        mTagItemBinder.listener = if (canEdit) this else null
        requireView().findViewById<TextView>(R.id.tvTagsManagerTitle).applyTextStyle(0, 1)
        requireView().findViewById<TextView>(R.id.tvTagsManagerEdit)?.apply {
            visibleOrGone(canEdit)
            setClickAction(this) {
                // Leaving edit mode saves the top tags, which needs the network.
                if (isEditing && !AppContext.locator.getContext().isNetworkAvailable(true)) {
                    return@setClickAction
                }
                // The button text switches between the two labels, and the drag hint shows only
                // while editing.
                isEditing = !isEditing
                text = if (isEditing) "完成" else "编辑"
                val tagsManagerDrag = requireView().findViewById<TextView>(R.id.tvTagsManagerDrag)
                tagsManagerDrag.visibleOrGone(isEditing)
                applyEditMode(isEditing, null)
            }
        }
        // Rows are matched to binders by class: StickTags, StickLabel for each label, and String
        // for the section title added during refresh.
        @Suppress("UNCHECKED_CAST")
        tagAdapter.register(StickTags::class.java as Class<Any>, mTagManagerTopItemBinder)
        @Suppress("UNCHECKED_CAST")
        tagAdapter.register(StickLabel::class.java as Class<Any>, mTagItemBinder)
        @Suppress("UNCHECKED_CAST")
        tagAdapter.register(String::class.java as Class<Any>, mTagManagerTitleItemBinder)
        val tagsListRv = requireView().findViewById<RecyclerView>(R.id.tagsListRv)
        tagsListRv.layoutManager = chipsLayoutManager
        tagsListRv.adapter = tagAdapter
        // the pinned row of this (new) view is set up by the first load again
        tagsTopAdapter = null
        // The first load starts after a 250 ms delay on the fragment's own scope.
        lifecycleScope.launch {
            delay(250)
            loadTagLabels()
        }
        // Save, create and edit events each restart paging from the beginning, so the lists are
        // rebuilt by a refresh load.
        TagBus.observeTagSave().observe(viewLifecycleOwner) {
            nextId = ""
            loadTagLabels()
        }
        TagBus.observeTagCreate().observe(viewLifecycleOwner) {
            nextId = ""
            loadTagLabels()
        }
        // A deleted label is removed by ID from both lists in place, with no reload.
        // TaggedLabelIdMatcher leaves the String title row alone.
        TagBus.observeTagDelete().observe(viewLifecycleOwner) { changeLabel: StickLabel ->
            tagsTopAdapter?.list?.removeAll(LabelIdMatcher(changeLabel))
            tagsTopAdapter?.notifyDataSetChanged()
            tagAdapter.items = tagAdapter.items.filterNot(TaggedLabelIdMatcher(changeLabel))
            tagAdapter.notifyDataSetChanged()
        }
        TagBus.observeTagEdit().observe(viewLifecycleOwner) {
            nextId = ""
            loadTagLabels()
        }
    }

    override fun setCollectData(): MutableMap<String, String> {
        val collectData = LinkedHashMap<String, String>()
        // With no group argument, the gid entry is an empty string.
        val gid = groupTag?.groupId ?: ""
        collectData["gid"] = gid
        collectData["from_page"] = fromPage
        return collectData
    }

    override fun onLabelSelected(item: StickLabel) {
        // Without a group id, nothing is opened or logged. The target page gets canEdit so it can
        // follow the same rights.
        val groupId = groupTag?.groupId ?: return
        mainNavigator.showTagsContent(groupId, item.ID, item.name, item.boardID, canEdit)
        val labelType = item.isSticky
        try {
            groupId.let { gid ->
                AnalyticsCollector.onEvent(
                    "click",
                    HashMap<String, String>().apply {
                        put("type", "label")
                        // The event name tells pinned labels from the others by the label's
                        // isSticky flag.
                        put("name", if (labelType) "pinned_labels" else "other_labels")
                        put("page", "groupLabels")
                        put("gid", gid)
                        put("label", "#" + item.name)
                    }
                )
            }
        } catch (ex: Exception) {
            Logger.error("groupClick ${ex.toString()}")
        }
    }

    /**
     * An unpinned label goes to index 1, just after the "其余标签" title, which a refresh always adds
     * first. Only the main list is changed here.
     */
    override fun onLabelDeleted(item: StickLabel) {
        hasChanges = true
        item.isSticky = false
        tagAdapter.addAt(1, item)
    }

    override fun onLabelLocked(item: StickLabel) {
        // The pin is refused only when the top adapter already reports more than 10 items. With no
        // top adapter, the size counts as 0. For example, dataSize 10 still allows one more pin,
        // and 11 shows the message.
        val topSize = tagsTopAdapter?.dataSize ?: 0
        if (topSize > 10) {
            BaseTipsManager.showMessage("置顶的标签已达最多10个")
            return
        }
        hasChanges = true
        // The label moves from the main list to the end of the pinned list and is flagged sticky.
        tagAdapter.remove(item)
        item.isSticky = true
        tagsTopAdapter?.add(item)
    }

    override fun onAddRequested() {
        groupTag?.groupId?.let { gid ->
            mainNavigator.showTagCreate(gid)
        }
    }

    /**
     * Only records that something changed. The new order is read from the top adapter's list when
     * edit mode ends.
     */
    override fun onItemsReordered(items: List<StickLabel>) {
        hasChanges = true
    }

    /**
     * Switches the pinned row, title binder and label binder between edit and view mode, then
     * redraws both lists. Leaving edit mode with changes saves the pinned IDs in their current
     * order.
     */
    fun applyEditMode(edit: Boolean, items: List<StickLabel>?) {
        tagsTopAdapter?.setEditable(edit)
        tagsTopAdapter?.notifyDataSetChanged()
        mTagManagerTitleItemBinder.hideAddTip = edit
        mTagItemBinder.selectable = edit
        tagAdapter.notifyDataSetChanged()
        if (!edit) {
            if (hasChanges) {
                val top = ArrayList<String>()
                tagsTopAdapter?.list?.forEach {
                    // Entries with an empty ID are left out of the saved order.
                    if (it.ID.isNotEmpty()) {
                        top.add(it.ID)
                    }
                }
                groupTag?.groupId?.let { gid ->
                    showLoadingDialog()
                    tagViewModel.saveTopTag(gid, top)
                }
            }
        }
    }

    /**
     * Loads one page for the group. When the view model reports refresh, both lists are rebuilt.
     * Otherwise the page's labels are appended. It then calls itself for the next page until the
     * server reports no more.
     */
    private fun loadTagLabels() {
        groupTag?.groupId?.let { gid ->
            tagViewModel.fetchGroupTags(gid, nextId) { refresh, data ->
                try {
                    nextId = data.nextID
                    val hasMore = data.hasNext
                    if (refresh) {
                        tagAdapter.clear()
                        val stickList = data.stickItems
                        // A "全部" entry is put first in the pinned list, and every pinned entry is
                        // flagged sticky before it is shown.
                        stickList.add(0, StickLabel(name = "全部", isAll = true))
                        if (stickList.isNotEmpty()) {
                            stickList.forEach {
                                it.isSticky = true
                            }
                            showTopTags(stickList)
                        }
                        // This String row becomes the title at index 0 of the main list, because
                        // the list was just cleared.
                        tagAdapter.add("其余标签")
                        withList(data.items) {
                            if (data.items.isNotEmpty()) {
                                data.items.forEach {
                                    it.isSticky = false
                                }
                                // Labels that are also pinned are removed by equality against
                                // stickItems, so each one appears in only one list.
                                data.items.removeAll(data.stickItems)
                            }
                            tagAdapter.addItems(data.items)
                        }
                    } else {
                        withList(data.items) {
                            if (data.items.isNotEmpty()) {
                                data.items.forEach {
                                    it.isSticky = false
                                }
                                data.items.removeAll(data.stickItems)
                            }
                            tagAdapter.addItems(data.items)
                        }
                    }
                    // Keep loading pages until the server reports no more.
                    if (hasMore && nextId.isNotEmpty()) {
                        loadTagLabels()
                    } else if (!hasMore) {
                        // This runs on the view's scope, so nothing runs when the view is gone.
                        // The 300 ms wait lets the list lay out before the text position is
                        // measured.
                        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                            delay(300)
                            val yMore = getScreenY(requireView().findViewById<TextView>(R.id.tvLoadMore))
                            val screenHeight = ScreenUtils.getScreenHeight()
                            // If the load-more text lies below the screen, it gets font_f1.
                            // Otherwise it gets -0x1, which as an ARGB int is opaque white.
                            if (yMore > screenHeight) {
                                requireView().findViewById<TextView>(R.id.tvLoadMore)
                                    .setTextColor(ColorUtils.getColor(R.color.font_f1))
                            } else {
                                requireView().findViewById<TextView>(R.id.tvLoadMore).setTextColor(-0x1)
                            }
                            Logger.info(">>>>yMore=$yMore,screenHeight=$screenHeight")
                        }
                    }
                } catch (ex: Exception) {
                    // Errors from processing a page are reported to Bugly wrapped under this name.
                    // Later pages are then not loaded.
                    CrashReport.postCatchedException(RuntimeException("getTagLabelData", ex))
                }
            }
        }
    }

    private fun showTopTags(list: List<StickLabel>) {
        // An existing top adapter just takes the new items. Otherwise a new adapter is made and
        // attached with its own chips layout and drag support.
        tagsTopAdapter?.run {
            setItems(list)
        } ?: run {
            tagsTopAdapter = TagManagerAdapter(requireContext(), list, this@TagsManageFragment)
            // The RecyclerView is set up only for a non-empty list. The refresh caller always
            // passes at least the "全部" entry.
            if (list.isNotEmpty()) {
                val tagsTopRv = view?.findViewById<RecyclerView>(R.id.tagsTopRv)
                tagsTopRv?.let { topRv ->
                    val topLayoutManager = ChipsLayoutManager.z(topRv.context).apply {
                        c(true)
                        b(1)
                    }.a()
                    topRv.layoutManager = topLayoutManager
                    topRv.adapter = tagsTopAdapter
                    tagsTopAdapter!!.run {
                        // Drag moves go through ManageMoveListener, which reports back to this
                        // fragment.
                        val callback = TagItemTouchCallback(this, ManageMoveListener(this@TagsManageFragment))
                        ItemTouchHelper(callback).attachToRecyclerView(
                            view?.findViewById(
                                R.id.tagsTopRv
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Matches pinned labels by ID, so a deleted label is found even when it is a different object.
     */
    private class LabelIdMatcher(private val label: StickLabel) : (StickLabel) -> Boolean {
        override fun invoke(tag: StickLabel): Boolean {
            val id = tag.ID
            return id == label.ID
        }
    }

    /**
     * Works on untyped main-list rows. Only a StickLabel with the same ID matches.
     */
    private class TaggedLabelIdMatcher(private val label: StickLabel) : (Any) -> Boolean {
        override fun invoke(tag: Any): Boolean {
            return tag is StickLabel && tag.ID == label.ID
        }
    }

    /** The page's state for its extracted observers and listeners. */
    companion object {
        /**
         * Static accessors give extracted observers and listeners the fragment's private adapters
         * and change flag.
         */
        @JvmStatic fun getTagAdapterOf(fragment: TagsManageFragment) = fragment.tagAdapter
        @JvmStatic fun getTagsTopAdapter(fragment: TagsManageFragment) = fragment.tagsTopAdapter
        @JvmStatic fun setHasChanges(fragment: TagsManageFragment, changed: Boolean) { fragment.hasChanges = changed }
    }
}
