/*
 * Shows a bottom-sheet dialog where the user picks up to ten labels for a post from one group's
 * tag list. onViewCreated sets up the manage button, registers the binders in setListView, then
 * getTagLabelData pages through fetchGroupTags. Every page is appended to one mixed adapter list
 * made of String titles, an Int placeholder, StickLabel items and a Boolean footer. A selected
 * label appears twice: an enabled copy in the top section, and its original further down marked
 * selected but disabled. Clicks keep the two in step, and onDismiss collects the enabled selected
 * copies to either update the server or call onSelectedChanged.
 */
package com.app.base.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.recycler.BaseListAdapter
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.notNull
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.R
import com.app.base.data.api.RespGroupTags
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.StickLabel
import com.app.base.data.api.UpdatedLabels
import com.app.base.data.api.toLabelBean
import com.app.base.data.models.GroupTag
import com.app.base.event.PostEventBus
import com.app.base.label.LabelItemBinder
import com.app.base.label.LabelNoMoreBinder
import com.app.base.label.LabelTitleBinder
import com.app.base.label.LabelViewModel
import com.app.base.label.NoSelectedLabelBinder
import com.app.base.utils.BottomNaviBarUtils
import com.app.base.utils.GroupRoleHelper
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects the four binders before onViewCreated runs, and setListView registers them there.
 */
@AndroidEntryPoint
class AppLabelDialog : Hilt_AppLabelDialog() {
    @Inject
    lateinit var labelBinder: LabelItemBinder          // 标签
    @Inject
    lateinit var labelTitleBinder: LabelTitleBinder    // 分组标题
    @Inject
    lateinit var noSelectedBinder: NoSelectedLabelBinder // 未选择标签的提醒布局
    @Inject
    lateinit var noMoreBinder: LabelNoMoreBinder // 没有更多的底部布局

    /**
     * These delegates read the dialog's fragment arguments by key; selectedLabels may be null and
     * holds the labels the post already has.
     */
    private var postId: String by argument("postId")
    private var groupInfo: SimpleGroupInfo by argument("groupTag")
    private var pageName: String by argument("pageName")
    private var selectedLabels by FragmentArgumentDelegate<List<StickLabel>?>("existLabels")
    private lateinit var mBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Set in onCreate and passed to noMoreBinder, which uses it for the footer.
     */
    private var navHeight = 0
    /**
     * Only the label-manager click sets this to false, so onDismiss then neither reports nor
     * uploads the selection.
     */
    private var needCallback = true
    /**
     * Only called from onDismiss, and only when postId is empty.
     */
    var onSelectedChanged: ((list: List<StickLabel>, postId: String) -> Unit)? = null
    var toLabelMgr: ((group: GroupTag) -> Unit)? = null

    private val tagAdapter by lazy { BaseListAdapter(requireContext()) }
    private val viewModel by activityViewModels<LabelViewModel>()
    private val chipsLayoutManager by lazy {
        ChipsLayoutManager.newBuilder(requireContext())
            .c(true)
            .b(1)
            .build()
    }
    private var hasLockPermission = false

    /**
     * Gathers the IDs of locked labels from both stickItems and items into a LinkedHashSet, so a
     * label in both lists is stored once and first-seen order is kept; the set is empty when
     * nothing is locked.
     */
    private fun filterLockedLabelIds(resp: RespGroupTags): Set<String> {
        val lockedIds = LinkedHashSet<String>()
        resp.stickItems
            .filter { it.locked }
            .map { it.ID }
            .let {
                if (it.isNotEmpty()) {
                    lockedIds.addAll(it)
                }
            }

        resp.items
            .filter { it.locked }
            .map { it.ID }
            .let {
                if (it.isNotEmpty()) {
                    lockedIds.addAll(it)
                }
            }

        return lockedIds
    }

    /**
     * Loads one page per call and calls itself with the updated mStartId until the server says
     * there is no next page. The callback's first argument is true only for the page that must
     * build the top sections; later pages only append items.
     */
    private fun getTagLabelData() {
        val groupId = groupInfo.id

        viewModel.fetchGroupTags(groupId, mStartId) { isShowSelected, resp ->
            try {
                // mStartId must be updated before the recursive call below, so the next request
                // continues from nextID instead of repeating this page.
                mStartId = resp.nextID
                val hasNext = resp.hasNext
                val lockedLabelIds = filterLockedLabelIds(resp)

                // The first page builds the layout in order: selected title, then the Int 0
                // placeholder or the selected labels, then the optional sticky section, then a
                // closing title.
                if (isShowSelected) {
                    // 第一次
                    tagAdapter.clear()
                    tagAdapter.add("已选标签")
                    if (selectedLabels.isNullOrEmpty()) {
                        tagAdapter.add(0)
                    } else {
                        // Preselected labels become the enabled, selected copies; onDismiss and
                        // the click listener count only labels that are both selected and enabled.
                        selectedLabels?.forEach {
                            it.isSelected = true
                            it.enable = true
                        }
                        // The locked flag from the server is copied onto the preselected copies,
                        // which do not carry it from the arguments.
                        selectedLabels?.forEach {
                            if (lockedLabelIds.contains(it.ID)) {
                                it.locked = true
                            }
                        }
                        tagAdapter.addItems(selectedLabels!!)
                    }
                    resp.stickItems.notNull {
                        stickyLabelExist = true
                        tagAdapter.add("置顶的标签")

                        forEach { item ->
                            item.isSticky = true
                            selectedLabels?.find { it.ID == item.ID }?.isSticky = true
                        }
                        // Originals in the sticky section that match a selected label are marked
                        // selected but disabled, so they show as chosen without being counted a
                        // second time.
                        selectedLabels?.forEach {
                            find { temp -> temp.ID == it.ID }?.let { label ->
                                label.isSelected = true
                                label.enable = false
                            }
                        }

                        tagAdapter.addItems(resp.stickItems)
                    }

                    // stickyLabelExist is set in the sticky block above, so the closing title
                    // depends on whether sticky labels were present.
                    if (stickyLabelExist) {
                        tagAdapter.add("其余标签")
                    } else {
                        tagAdapter.add("全部标签")
                    }
                }

                // Entries equal to a sticky item are removed from items so a sticky label is not
                // listed in both sections; this relies on StickLabel equality.
                resp.items.removeAll(resp.stickItems)
                resp.items.notNull {
                    selectedLabels?.forEach {
                        find { temp -> temp.ID == it.ID }?.let { label ->
                            label.isSelected = true
                            label.enable = false
                        }
                    }
                    tagAdapter.addItems(this)
                }

                // Example: hasNext true and nextID non-empty fetches again; hasNext false runs the
                // footer check. If hasNext is true but nextID is empty, neither branch runs and no
                // footer is added.
                if (hasNext && mStartId.isNotEmpty()) {
                    getTagLabelData()
                } else if (!hasNext) {
                    // The 300 ms wait gives the RecyclerView time to lay out the appended items
                    // before the last item's position is measured; runCatching absorbs any
                    // exception from that check.
                    lifecycleScope.launch {
                        delay(300)
                        requireView().findViewById<RecyclerView>(R.id.rvDataList)?.let { recyclerView ->
                            runCatching {
                                // 取最后一个Item
                                val itemCount = recyclerView.layoutManager?.itemCount ?: 0
                                val itemView =
                                    recyclerView.layoutManager?.findViewByPosition(itemCount - 1)
                                val point = IntArray(2)
                                // 获取出现在屏幕上的位置
                                itemView?.getLocationOnScreen(point)
                                // The footer (Boolean true) is added at most once, and only when
                                // the last item is not laid out or sits at or below the screen bottom.
                                if ((itemView == null || point[1] >= ScreenUtils.getScreenHeight()) && tagAdapter.list.last() !is Boolean) {
                                    tagAdapter.add(true)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception while handling a page is logged here, and paging stops because the
                // recursive call is never reached.
                Log.e("getTagLabelData", e.message, e)
            }
        }
    }

    /**
     * 初始化list
     */
    private fun setListView() {
        // Must run before getTagLabelData, so every element type already has a binder when items
        // arrive.
        requireView().findViewById<RecyclerView>(R.id.rvDataList).apply {
            layoutManager = chipsLayoutManager
            adapter = tagAdapter
        }

        // 分组
        tagAdapter.register(String::class.java, labelTitleBinder)
        tagAdapter.register(StickLabel::class.java, labelBinder)
        // Int and Boolean are registered by their boxed classes because the list stores them
        // boxed: Boolean true is the footer, Int 0 the empty-selection placeholder.
        tagAdapter.register(Boolean::class.javaObjectType, noMoreBinder)
        tagAdapter.register(Int::class.javaObjectType, noSelectedBinder)
        // 标签的点击监听
        labelBinder.labelClickListener = { item ->
            if (item.isSelected) {
                // Deselecting removes the enabled copy with this ID and re-enables the disabled
                // original, whichever of the two was tapped.
                item.isSelected = false
                tagAdapter.removeIf { it is StickLabel && it.ID == item.ID && it.enable }
                val temp = tagAdapter.list.find { it is StickLabel && it.ID == item.ID && !it.enable }
                if (temp != null) {
                    (temp as StickLabel).apply {
                        enable = true
                        isSelected = false
                    }
                    tagAdapter.notifyElementChanged(temp)
                }

                val selected = tagAdapter.list.find { it is StickLabel && it.isSelected && it.enable }
                // When no enabled selected label is left, the placeholder goes back to index 1,
                // just under the selected-labels title.
                if (selected == null) {
                    tagAdapter.addAt(1, 0)
                }
            } else {

                // 已选的几个标签了
                val selectedLabels = mutableListOf<StickLabel>()
                // Counts the current picks, meaning labels both selected and enabled.
                tagAdapter.list.forEach {
                    if (it is StickLabel && it.isSelected && it.enable) {
                        selectedLabels.add(it)
                    }
                }
                // With nine picks a tenth is accepted; with ten, the message is shown and nothing
                // changes.
                if (selectedLabels.size < 10) {
                    // The placeholder is removed before the first real pick is inserted in its
                    // place.
                    tagAdapter.removeIf { it is Int }
                    item.isSelected = true
                    // The tapped original becomes selected but disabled, and a copy with its
                    // fields is inserted at index 1, so the newest pick appears first.
                    item.enable = false
                    tagAdapter.addAt(
                        1,
                        StickLabel(
                            item.groupID,
                            item.name,
                            item.role,
                            item.ID,
                            item.oPEnabled,
                            item.locked,
                            item.isSticky,
                            item.exposed,
                            item.boardID,
                            true,
                            true
                        )
                    )
                } else {
                    BaseTipsManager.showMessage("最多给一个帖子打10个标签")
                }
            }
        }
    }

    // 是否有置顶标签
    private var stickyLabelExist = false
    // 翻页的id
    private var mStartId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.main_BottomSheetEdit
        )

        // Read before the view exists so noMoreBinder has the height when the footer is bound.
        navHeight = BottomNaviBarUtils.getNavigationHeight(requireActivity())
        Logger.log(">>>>onCreate navHeight=$navHeight")
        noMoreBinder.navHeight = navHeight
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Makes the status bar transparent. On Android N and later it also sets the DecorView's
        // internal semi-transparent status bar color field to zero by reflection, and any failure
        // there is only logged.
        val dialog = super.onCreateDialog(savedInstanceState)
        val version = Build.VERSION.SDK_INT
        dialog.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setStatusBarColor(Color.TRANSPARENT)
        }
        if (version >= Build.VERSION_CODES.N) {
            try {
                // 清除状态栏的半透明遮罩颜色
                val mSemiTransparentStatusBarColorField =
                    Class.forName("com.android.internal.policy.DecorView")
                        .getDeclaredField("mSemiTransparentStatusBarColor")
                mSemiTransparentStatusBarColorField.isAccessible = true
                mSemiTransparentStatusBarColorField.setInt(dialog.window?.decorView, 0x00000000)
            } catch (e: Exception) {
                Logger.log("error: $e")
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dailog_label_list, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (needCallback) {
            // Collects the picks in list order, which is newest first because each pick is
            // inserted at index 1.
            val list = mutableListOf<StickLabel>()
            tagAdapter.list.forEach {
                if (it is StickLabel && it.isSelected && it.enable) {
                    list.add(it)
                }
            }
            if (postId.isNotEmpty()) {
                // The check is order-sensitive: the same size with the same ID at every index
                // counts as unchanged. Example: existing [A,B] against current [B,A] is a change,
                // and a null selectedLabels always counts as changed.
                var isChanged = true
                val selected = selectedLabels
                selected?.also {
                    if(it.size == list.size){
                        isChanged = false
                        it.forEachIndexed { index, stickLabel ->
                            if (stickLabel.ID != list[index].ID) {
                                isChanged = true
                            }
                        }
                    }
                }
                Logger.log(">>>>标签变化了=$isChanged")
                // The upload is skipped when there is no network, so the change is then not saved.
                if (isChanged && NetworkUtil.isConnected()) {
                    // Reversing the newest-first list sends the IDs oldest first.
                    val ids = list.map { it.ID }.asReversed()
                    viewModel.updatePostLabels(groupInfo.id, ids, postId) {
                        if (it.succeed) {
                            // On success, the server's returned labels are broadcast on
                            // "post_label_changed" together with postId.
                            PostEventBus.channel("post_label_changed")
                                .postValue(
                                    UpdatedLabels(
                                        it.items?.map { it.toLabelBean() }
                                            ?: emptyList(),
                                        postId
                                    )
                                )
                        }
                    }
                }
            } else {
                onSelectedChanged?.invoke(list, postId)
            }
        }
        // super.onDismiss runs after the selection is read, while the adapter still holds the
        // list.
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Makes the sheet container transparent, fixes the window at 427dp high, and collapses the
        // behavior with a 429dp peek height so the sheet opens at full height.
        dialog?.run {

            window?.run {
                val bottomView =
                    findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                bottomView?.setBackgroundResource(android.R.color.transparent)
                // 添加透明状态栏标识
                @Suppress("DEPRECATION")
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // 可以直接设置大小。
                val par = attributes
                par.width = ScreenUtils.getScreenWidth()
                par.height = ViewGroup.LayoutParams.MATCH_PARENT
                par.gravity = Gravity.BOTTOM
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(427))
            }

            ((this as BottomSheetDialog).delegate?.findViewById<FrameLayout?>(
                com.google.android.material.R.id.design_bottom_sheet
            ))?.run {
                val amapBottomSheetViewParams = layoutParams as CoordinatorLayout.LayoutParams
                amapBottomSheetViewParams.height = DimenUtils.dp2px(427)
                mBehavior = BottomSheetBehavior.from(this)
                mBehavior.setPeekHeight(DimenUtils.dp2px(429))
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log(">>>>>.viewModel=$viewModel")

        requireView().findViewById<TextView>(R.id.tvLabelMgr).onClick {
            // needCallback is cleared before dismiss, so onDismiss skips reporting when the user
            // leaves for label management.
            this@AppLabelDialog.needCallback = false
            this@AppLabelDialog.dismiss()
            val group = groupInfo
            val tag = GroupTag(groupId = group.id, role = group.role, perms = group.perms?.toMutableList())
            toLabelMgr?.invoke(tag)
        }

        // Group owners, managers and members with manage permission see the manage button and get
        // lock permission, which is forwarded to labelBinder.
        groupInfo.run {
            // 群主、管理员或有管理权限的成员可以管理标签
            if (role == RoleEnum.GROUPOWNER || role == RoleEnum.MANAGER || GroupRoleHelper.instance
                    .hasManagePermission(perms)
            ) {
                requireView().findViewById<TextView>(R.id.tvLabelMgr).visible()
                hasLockPermission = true
                labelBinder.hasLockPermission = hasLockPermission
            } else {
                requireView().findViewById<TextView>(R.id.tvLabelMgr).gone()
            }
        }
        // On "producePage" the manage button is hidden whatever the role.
        if (this@AppLabelDialog.pageName == "producePage") {
            requireView().findViewById<TextView>(R.id.tvLabelMgr).gone()
        }

        setListView()
        // Loading starts only after setListView has attached the adapter and registered the
        // binders.
        getTagLabelData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, at the cost of that transaction possibly being lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
