/*
 * Lets the user edit their list of pinned groups. A five-column grid at the top shows the chosen
 * groups, and a list below shows every group loaded from the database. The grid reads the
 * `selectedGroups` list, which this fragment changes in place. The lower list's callbacks and the
 * grid's remove callback keep both lists, the empty tip, the sort tip and the grid height in step.
 * The search screen can send back a whole new selection over a bus channel. The right navigation
 * button passes the list to the view model, and the save result is observed in `onCreate`.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.widget.SpacingItemDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.BaseListFragment
import com.android.base.utils.android.views.clickLimit
import com.android.base.utils.android.views.gone
import androidx.core.view.isVisible
import com.android.base.utils.android.views.layoutHeight
import com.android.base.utils.android.views.layoutPx
import com.android.base.utils.android.views.margin
import com.android.base.utils.android.views.marginHorizontal
import com.android.base.utils.android.views.padding
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.BaseGroupInfo
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_my_group_quick_enter_edit_fragment.*
import app.log.Logger
import javax.inject.Inject
import kotlin.math.abs

/**
 * Acts as the listener for the lower list's actions, for removals in the grid and for the end of
 * drag moves, so every change to the selection passes through the overrides below.
 */
@AndroidEntryPoint
@Route(path = "/app_main/group_set_quickenter")
class GroupMyQuickEnterEditFragment : Hilt_GroupMyQuickEnterEditFragment<BaseGroupInfo>(), GroupMainAdapter.OnGroupActionListener, GroupRemovableAdapter.OnRemoveListener, GroupMoveCallback.OnMoveCompleteListener {

    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * Scoped to the host activity, so this fragment shares the same view model instance with other
     * fragments in that activity.
     */
    val viewModel: GroupManagerViewModel by activityViewModels()


    // --- Adapters ---
    private val allAdapter: GroupMainAdapter by lazy {
        GroupMainAdapter(requireContext(), 2)
    }
    /**
     * Backing list handed to `selectedAdapter`. It is only ever mutated with clear, add and remove
     * and is never reassigned, so the adapter keeps seeing it, but each change must be followed by
     * a notify call.
     */
    private val selectedGroups = mutableListOf<BaseGroupInfo>()
    /**
     * Lazy because `requireContext()` only works once the fragment is attached.
     */
    val selectedAdapter by lazy {
        GroupRemovableAdapter(
            requireContext(),
            selectedGroups
        )
    }

    override fun provideLayout(): Any = R.layout.main_my_group_quick_enter_edit_fragment

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        appNavBar.apply {
            setOnLeftClickListener {
                requireActivity().finish()
            }
            showRightButton()
            setStatusBarFill(true)
            setOnRightClickListener {
                // Sends the live selection. Success or failure comes back through
                // `updateShortcutResult`.
                viewModel.setShortcutGroups(selectedGroups)
            }
        }
        refreshView?.setRefreshEnabled(false)

        // The tip flag is stored under a key that ends with the user id, so each user on the
        // device sees the tip once.
        val ac = AppContext.locator.getContext().appDataSource.get() as AppDataSource
        val userId = ac.user().id
        val mm = AppContext.locator.getContext().storageManager.get() as StorageManager
        val hasShow = mm.userStorage()
            .getBoolean("key_tip_choose_sticky_" + userId, false)
        context?.also { ctx ->
            selectedAdapter.removeListener = this
            rvSelected.layoutManager = GridLayoutManager(ctx, 5, RecyclerView.VERTICAL, false)

            rvSelected.adapter =
                selectedAdapter

            // 计算动态间距
            val spacing = (ScreenUtils.getScreenWidth() - 326.dp) / 4
            rvSelected.addItemDecoration(SpacingItemDecoration(5, spacing, 16.dp))

            // Drag moves in the grid go through `GroupMoveCallback`, which works on
            // `selectedAdapter` and reports back to this fragment.
            val mCallback = GroupMoveCallback(selectedAdapter, this)
            ItemTouchHelper(mCallback).attachToRecyclerView(rvSelected)

            // `allAdapter` is registered with the base list before the load-more wrapper around it
            // becomes the lower list's adapter.
            setDataManager(allAdapter)
            rvAllEditMembers.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            // 设置 RecyclerView 的 Adapter
            rvAllEditMembers.adapter = setupLoadMore(allAdapter, false)

            allAdapter.setActionListener(this)

            // The list outlives the view, so after the view is rebuilt it may already hold groups.
            if(selectedGroups.isEmpty()){
                tvEmptyTip.visible()
            }else{
                tvEmptyTip.gone()
            }

            checkShowNoMore(rvAllEditMembers, loadMoreController) { false }
        }
        // Reordering needs at least two items, so the sort tip is shown only from two groups
        // upward.
        if (selectedGroups.size < 2) {
            tvSortTips.gone()
        } else {
            tvSortTips.visible()
        }
        if (hasShow) {
            // Once the tip has been dismissed, the root stops intercepting and the tip stays
            // hidden.
            clRootView.setIntercepting(false)
            llStickTop.gone()
        } else {
            // While the tip shows, the root intercepts touches and the listener below decides when
            // to dismiss it.
            clRootView.setIntercepting(true)
            llStickTop.visible()
            // 处理关闭提示点击事件
            clRootView.setOnTouchListener(object : View.OnTouchListener {
                private var startX = 0f
                private var startY = 0f

                // DOWN records the start point. UP counts as a tap when both offsets are under 10
                // px. A tap hides the tip, ends interception, saves the per-user flag and returns
                // true. Example: down at (100, 200) and up at (105, 207) gives diffs of 5 and 7,
                // so the tip is dismissed. Up at (100, 215) gives a y diff of 15, so the tip
                // stays. All other actions return false.
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                            return false // 不拦截 Down，让子视图（如 RecyclerView）也有机会访问，虽然这里已经 Block 了
                        }

                        MotionEvent.ACTION_UP -> {
                            val endX = event.x
                            val endY = event.y
                            val xDiff = abs((endX - startX).toDouble())
                            val yDiff = abs((endY - startY).toDouble())
                            // 设置一个点击的阈值，比如 10 像素
                            if (xDiff < 10 && yDiff < 10) {
                                // 这是一个点击事件，说明没有明显的滑动
                                llStickTop.gone()
                                clRootView.setIntercepting(false)
                                // 记录已经展示过提示
                                (AppContext.locator.getContext().storageManager.get() as StorageManager).userStorage()
                                    .putBoolean(
                                        "key_tip_choose_sticky_" + userId,
                                        true
                                    )
                                return true
                            }
                            return false
                        }
                    }
                    return false
                }
            })
        }
        // Opens multi-select search with a limit of 10 and the current selection. The picked list
        // comes back on the `select_group_from_search` channel observed in `onCreate`.
        clSearch.clickLimit {
            mNavigator.showGroupSearch(
                SearchType.MULTI,
                "置顶的群",
                10,
                false,
                selectedGroups)
        }
        // Restores a selection cached in the view model by copying it into `selectedGroups`, then
        // passes that list to `allAdapter`.
        viewModel.cachedShortCut?.let { list ->
            selectedGroups.clear()
            selectedGroups.addAll(list)
            allAdapter.setGroups(selectedGroups)
            for ((index, groupInfo) in selectedGroups.withIndex()) {
                Logger.d(">>>>index=$index,name=" + groupInfo.name + ",LimitNums=" + groupInfo.limitNum)
            }
            if(list.isEmpty()){
                tvEmptyTip.visible()
            }else{
                tvEmptyTip.gone()
            }
            if (selectedGroups.size < 2) {
                tvSortTips.gone()
            } else {
                tvSortTips.visible()
            }
            // More than 5 groups need a second row in the 5-column grid, so the minimum height
            // doubles from 72dp to 144dp. Six groups give two rows, for example.
            if (selectedGroups.size > 5) {
                rvSelected.minimumHeight = 144.dp
            } else {
                rvSelected.minimumHeight = 72.dp
            }
        }
        // Loads groups with argument 0. An empty result leaves the lower list as it was.
        viewModel.loadGroupsFromDb(0) {
            if (it.isNotEmpty()) {
                allAdapter.replaceAll(it)
            }
        }
    }

    /**
     * Resets heights, margins and padding for large display scales. The `?.` calls skip any view
     * that is not present.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        tvSelectedGroups?.apply {
            layoutPx(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp)
            margin(16.dp)
        }
        rvSelected?.apply {
            padding(16.dp, 16.dp)
        }
        tvAllGroups?.apply {
            layoutPx(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp)
            margin(16.dp)
        }
        clSearch?.apply {
            layoutHeight(48.dp)
            margin(16.dp)
        }
        rfView?.apply {
            marginHorizontal(16.dp)
        }
        vLine?.apply {
            padding(16.dp, 16.dp)
        }
    }

    /**
     * Appends the group to the grid and notifies only the new last slot.
     */
    override fun onGroupDeleted(group: BaseGroupInfo) {
        selectedGroups.add(group)
        selectedAdapter.notifyItemInserted(selectedGroups.size - 1)
        if(tvEmptyTip.isVisible){
            tvEmptyTip.gone()
        }
        if (selectedGroups.size < 2) {
            tvSortTips.gone()
        } else {
            tvSortTips.visible()
        }
        // The size crosses into a second grid row only when it goes from 5 to 6, so the height is
        // raised at exactly 6.
        if(selectedGroups.size == 6){
            rvSelected.minimumHeight = 144.dp
        }
    }

    override fun onMoveComplete() {
        // 拖拽完成后的回调
    }

    /**
     * Finds the group by id rather than by object, so a different instance with the same id still
     * matches. With no match, nothing changes.
     */
    override fun onGroupPinned(group: BaseGroupInfo) {
        val find = selectedGroups.find {
            TextUtils.equals(it.id, group.id)
        }
        find?.let {
            selectedGroups.remove(it)
            selectedAdapter.notifyDataSetChanged()
            if(selectedGroups.isEmpty()){
                if(tvEmptyTip.isGone){
                    tvEmptyTip.visible()
                }
            }else{
                if(tvEmptyTip.isVisible){
                    tvEmptyTip.gone()
                }
            }
            if (selectedGroups.size < 2) {
                tvSortTips.gone()
            } else {
                tvSortTips.visible()
            }
            // Dropping from 6 to 5 returns the grid to one row.
            if(selectedGroups.size == 5){
                rvSelected.minimumHeight = 72.dp
            }
        }
    }

    /**
     * Removal from the grid goes by position. `allAdapter` is then told to deselect the group so
     * the lower list matches the grid.
     */
    override fun onRemove(group: BaseGroupInfo, position: Int) {
        selectedGroups.removeAt(position)
        selectedAdapter.notifyDataSetChanged()
        allAdapter.deselectGroup(group)
        if(selectedGroups.isEmpty()){
            tvEmptyTip.visible()
        }else{
            tvSortTips.visible()
        }
        if (selectedGroups.size < 2) {
            tvSortTips.gone()
        } else {
            tvSortTips.visible()
        }
        if(selectedGroups.size == 5){
            rvSelected.minimumHeight = 72.dp
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both observers are tied to the fragment's lifecycle rather than the view's, so they stay
     * registered across view rebuilds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.updateShortcutResult.observe(this) {
            // On success the screen closes. On failure the user stays and can save again.
            if (it) {
                ToastUtils.showShort("保存成功")
                requireActivity().finish()
            } else {
                ToastUtils.showShort("保存失败，请重试")
            }
        }
        // Replaces the whole selection with the search result. A null value is ignored.
        GroupBulletinLiveBus.channel<List<BaseGroupInfo>?>("select_group_from_search")
            .observe(this) {
                if (it != null) {
                    selectedGroups.clear()
                    // The incoming list is cast to `MutableList` before being copied in.
                    selectedGroups.addAll(it as MutableList<BaseGroupInfo>)
                    selectedAdapter.notifyDataSetChanged()
                    allAdapter.setGroups(selectedGroups)
                    for ((index, groupInfo) in selectedGroups.withIndex()) {
                        Logger.d(">>>>select_group_from_search:index=$index,name=" + groupInfo.name + ",LimitNums=" + groupInfo.limitNum)
                    }
                    if(it.isEmpty()){
                        tvEmptyTip.visible()
                    }else{
                        tvEmptyTip.gone()
                    }
                    if (selectedGroups.size < 2) {
                        // Views are reached with `?.` here because this observer is not bound to
                        // the view's lifecycle.
                        tvSortTips?.gone()
                    } else {
                        tvSortTips?.visible()
                    }
                    if (selectedGroups.size > 5) {
                        rvSelected?.minimumHeight = 144.dp
                    } else {
                        rvSelected?.minimumHeight = 72.dp
                    }
                }
            }
        25.dp
        17.dp
    }
}
