/*
 * Shows a group's inactive members and lets the user pick and remove some of them. After a 200 ms
 * delay, the view model's notActiveMember result fills the adapter and allMembers and picks a
 * state. applyState turns each state into back, left and right text on the navigation bar, and
 * shows or hides the empty view. The right text first enters select mode, onSelectChanged keeps
 * selectedMembers in step with each item's isSelect, and a second tap runs removeMembers, which
 * stores the kickMembers count in changedMemberCount. handleBackPress either cancels editing or,
 * when that count differs from the passed-in count, posts it on GroupLiveBus before popping the
 * back stack.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.getPageNameOf
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.DataContext
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.FeedEmptyView
import com.blankj.utilcode.util.ColorUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 僵尸粉管理界面
 *
 */
@AndroidEntryPoint
class GroupMemberMgrFragment : Hilt_GroupMemberMgrFragment<Any>(), SelectMemberToRemoveAdapter.MemberSelectListener {
    /**
     * Injected by Hilt; onViewPrepared sets this fragment as its select listener and passes it to
     * setupLoadMore.
     */
    @Inject
    lateinit var mAdapter: SelectMemberToRemoveAdapter

    override fun getPageName() = getPageNameOf()

    override fun provideLayout(): Any = R.layout.group_member_manager_fragment

    /**
     * 初始化态
     */
    private var state = STATE_DEFAULT
    private val viewModel: MembersViewModel by viewModels()
    /**
     * Read from the arguments under KEY; when null, no fetch or kick runs, so the groupTag!! in
     * handleBackPress is reached only after a successful kick has set changedMemberCount.
     */
    private var groupTag: GroupTag? by FragmentArgumentDelegate(KEY)
    /**
     * Member count passed in under KEY_COUNT; handleBackPress compares it with the count returned
     * after a kick.
     */
    private var allCnt: Int by fragmentArgument(KEY_COUNT)

    /**
     * Runs the same fetch as onViewPrepared: inactive members for groupTag's id, then either the
     * empty state or the list state.
     */
    override fun onStartLoad() {
        super.onStartLoad()
        lifecycleScope.launch {
            delay(200)
            groupTag?.let { groupTag ->
                viewModel.notActiveMember(groupTag.groupId) {
                    requireView().findViewById<TextView>(R.id.tvZombiesDesc).text = it.notActiveDesc
                    // A null or empty list shows the empty view through STATE_EDIT_NO_ZOMBIES;
                    // otherwise each user gets its remark name from DataContext before display.
                    if (it.items.isNullOrEmpty()) {
                        requireView().findViewById<FeedEmptyView>(R.id.memberEmpty).visible()
                        applyState(STATE_EDIT_NO_ZOMBIES)
                    } else {
                        it.items.forEach { user ->
                            user.remark = DataContext.getInstance()
                                .getRemarkName(user.userId, user.name)
                        }
                        // allMembers becomes a fresh copy of the items, and onSelectChanged
                        // indexes into it.
                        allMembers = it.items!!.toMutableList()
                        mAdapter.replaceAll(allMembers)
                        applyState(STATE_EDIT_MODE_ENABLE)
                    }
                    // Ends the refresh and load-more indicators once the single fetch returns.
                    refreshCompleted()
                    loadMoreCompleted(false)
                    checkShowNoMore(requireView().findViewById(R.id.rvGroupMemberList), loadMoreController) { false }
                }
            }
        }
    }

    /**
     * 待删除的僵尸粉列表.
     */
    private var selectedMembers: MutableList<GroupUser> = mutableListOf()

    /** 变化的群内人数 */
    private var changedMemberCount: Int = -1

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val rv = requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList)
        setDataManager(mAdapter)
        rv.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.selectListener = this@GroupMemberMgrFragment
        rv.adapter = mAdapter
        // The result of setupLoadMore(mAdapter, false) replaces mAdapter as the RecyclerView
        // adapter, so rows still come from mAdapter but go through the load-more controller
        // enabled below.
        rv.adapter = setupLoadMore(
            mAdapter, false,
        )

        loadMoreController.setLoadMoreEnabled(true)
        loadMoreController.errorInFooterEnabled = true

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
            setBackVisible(true)
            // Back and the left text both pass through the edit checks: back cancels editing while
            // selecting, and the left text asks before cancelling.
            setOnBackClickListener { handleBackPress() }
            setOnLeftTextClickListener { confirmCancelEdit() }
            refresh()
            // The same right text acts as Edit outside select mode and as Remove inside it.
            setOnRightTextClickListener {
                if (mAdapter.selectMode) {
                    removeMembers()
                } else {
                    onRightClick()
                }
            }
        }
        requireView().findViewById<FeedEmptyView>(R.id.memberEmpty)
            .setContent("暂无不活跃群成员\n您可以在群设置-群成员列表中移除成员")
        // Starts with only the back button, right text hidden, until the fetch picks a state.
        applyState(STATE_DEFAULT)
        lifecycleScope.launch {
            delay(200)
            groupTag?.let { groupTag ->
                viewModel.notActiveMember(groupTag.groupId) {
                    requireView().findViewById<TextView>(R.id.tvZombiesDesc).text = it.notActiveDesc
                    if (it.items.isNullOrEmpty()) {
                        requireView().findViewById<FeedEmptyView>(R.id.memberEmpty).visible()
                        applyState(STATE_EDIT_NO_ZOMBIES)
                    } else {
                        it.items.forEach { user ->
                            user.remark = DataContext.getInstance()
                                .getRemarkName(user.userId, user.name)
                        }
                        allMembers = it.items!!.toMutableList()
                        mAdapter.replaceAll(allMembers)
                        applyState(STATE_EDIT_MODE_ENABLE)
                    }
                    refreshCompleted()
                    loadMoreCompleted(false)
                    checkShowNoMore(requireView().findViewById(R.id.rvGroupMemberList), loadMoreController) { false }
                }
            }
        }
    }

    /**
     * All fetched members; onSelectChanged writes each toggled item back at its index.
     */
    private var allMembers = mutableListOf<GroupUser>()

    companion object {
        /**
         * 初始状态
         */
        private const val STATE_DEFAULT = 0
        private const val STATE_EDIT_NO_ZOMBIES = 1
        private const val STATE_EDIT_MODE_ENABLE = 2
        // Select mode; the color of the Remove text shows whether anything is selected.
        private const val STATE_EDIT_MODE_ENABLE_SELECTED = 3

        /**
         * 僵尸粉已经被移除，这时显示空界面。
         */
        private const val STATE_ZOMBIE_REMOVED = 4
        private const val KEY = "group_tag_key"
        private const val KEY_COUNT = "member_count"

        // The page's state and steps under the names GroupMemberMgrClickListener uses.
        @JvmStatic
        fun confirmCancelEditOf(fragment: GroupMemberMgrFragment) = fragment.confirmCancelEdit()

        // Returns the fragment's own list, not a copy, so later selections show through it.
        @JvmStatic
        fun getSelectedMembers(fragment: GroupMemberMgrFragment): List<GroupUser> = fragment.selectedMembers

        @JvmStatic
        fun removeMembers(fragment: GroupMemberMgrFragment) = fragment.removeMembers()

        // Writes state without calling applyState, so the navigation bar keeps its look; the new
        // value only affects the check in onRightClick.
        @JvmStatic
        fun setState(fragment: GroupMemberMgrFragment, state: Int) {
            fragment.state = state
        }
    }

    val adapter: SelectMemberToRemoveAdapter get() = mAdapter

    /**
     * currentIsSelect is the state before the tap: true removes the item from selectedMembers,
     * false adds it, and the contains checks keep duplicates out. The item must be in allMembers;
     * otherwise indexOf gives -1 and the write below throws.
     */
    override fun onSelectChanged(item: GroupUser, currentIsSelect: Boolean, index: Int) {
        if (currentIsSelect) {
            if (selectedMembers.contains(item))
                selectedMembers.remove(item)
        } else {
            if (!selectedMembers.contains(item))
                selectedMembers.add(item)
        }
        val i = allMembers.indexOf(item)
        item.isSelect = !item.isSelect
        allMembers[i] = item
        mAdapter.notifyElementChanged(item)
        // Re-applies select mode so the Remove text is recolored for the new selection size, e.g.
        // back to font_f2 when the last pick is undone.
        applyState(STATE_EDIT_MODE_ENABLE_SELECTED)
    }

    /**
     * Stores state, then styles the bar and the empty view; STATE_DEFAULT and
     * STATE_EDIT_NO_ZOMBIES differ only in whether the empty view is shown.
     */
    private fun applyState(newState: Int) {
        state = newState
        when (state) {
            STATE_DEFAULT -> {
                requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
                    setLeftTextVisible(false)
                    setBackVisible(true)
                    setRightTextVisible(false)
                }
                requireView().findViewById<FeedEmptyView>(R.id.memberEmpty).gone()
            }
            // Recurses once, so state ends as STATE_EDIT_NO_ZOMBIES, not STATE_ZOMBIE_REMOVED.
            STATE_ZOMBIE_REMOVED -> {
                applyState(STATE_EDIT_NO_ZOMBIES)
            }
            STATE_EDIT_MODE_ENABLE -> {
                requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
                    setLeftTextVisible(false)
                    setBackVisible(true)
                    setRightTextVisible(true)
                    setRightText("编辑")
                    setRightTextColor(
                        ColorUtils.getColor(R.color.app_main_b1),
                    )
                }
                requireView().findViewById<FeedEmptyView>(R.id.memberEmpty).gone()
            }

            STATE_EDIT_MODE_ENABLE_SELECTED -> {
                requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
                    setLeftTextVisible(true)
                    setLeftText("取消")
                    setBackVisible(false)
                    setRightTextVisible(true)
                    setRightText("移除")
                    if (selectedMembers.isNotEmpty()) {
                        setRightTextColor(ColorUtils.getColor(R.color.app_main_b1))
                    } else {
                        setRightTextColor(ColorUtils.getColor(R.color.font_f2))
                    }
                }
                requireView().findViewById<FeedEmptyView>(R.id.memberEmpty).gone()
            }

            STATE_EDIT_NO_ZOMBIES -> {
                requireView().findViewById<AppNavigationBar>(R.id.appNavBar).run {
                    setLeftTextVisible(false)
                    setBackVisible(true)
                    setRightTextVisible(false)
                }
                requireView().findViewById<FeedEmptyView>(R.id.memberEmpty).visible()
            }
        }
    }

    /**
     * The checks run in order: no network shows a toast, an empty selection shows a tip, and only
     * then does the confirm dialog appear.
     */
    private fun removeMembers() {
        if (!NetworkUtil.isConnected()) {
            showToast(R.string.base_error_network_unavailable)
            return
        }
        if (selectedMembers.isEmpty()) {
            BaseTipsManager.showMessage("请选择要移除的群员")
            return
        }
        showMessageDialog {
            setTitle("提醒")
            setContentText("确认将已选成员移除吗？")
            setNegativeText("取消")
            setPositiveText("确认")
            setPositiveColor(ColorUtils.getColor(R.color.app_main_b1))
            setOnCancel {
                it.dismiss()
            }
            setOnConfirm {
                it.dismiss()
                groupTag?.let { tag ->
                    viewModel.kickMembers(tag.groupId, selectedMembers) {
                        // On failure nothing changes: the selection and select mode stay as they
                        // were.
                        if (!it.succeed) return@kickMembers
                        // Kept for handleBackPress; it replaces the starting -1, which means no
                        // removal has happened.
                        changedMemberCount = it.groupNum
                        BaseTipsManager.showMessage("已移除群成员")
                        mAdapter.removeItems(selectedMembers)
                        selectedMembers.clear()
                        // Select mode is cleared before handleBackPress below, so that call pops
                        // the page instead of opening the cancel-edit dialog.
                        mAdapter.selectMode = false
                        if (mAdapter.list.isNotEmpty()) {
                            applyState(STATE_EDIT_MODE_ENABLE_SELECTED)
                        } else {
                            applyState(STATE_ZOMBIE_REMOVED)
                        }
                        requireView().findViewById<TextView>(R.id.tvZombiesDesc).text = it.notActiveDesc
                        // Example: allCnt 50 and groupNum 47 post (groupId, 47) and leave the
                        // page; a groupNum of 50 only leaves.
                        handleBackPress()
                    }
                }
            }
        }
    }

    /**
     * 确认取消编辑.
     */
    private fun confirmCancelEdit() {
        // Turns pull-to-refresh back on in either branch.
        refreshView?.setRefreshEnable(true)
        if (selectedMembers.isEmpty()) {
            exitEditMode()
        } else {
            showMessageDialog {
                setTitle("提醒")
                setContentText("取消后，编辑的数据将不会生效")
                setNegativeText("取消")
                setPositiveText("确认")
                setPositiveColor(ColorUtils.getColor(R.color.app_main_b1))
                setOnCancel {
                    it.dismiss()
                }
                setOnConfirm {
                    it.dismiss()
                    // Unmarks the selected members, because exitEditMode only clears the list, not
                    // each item's flag.
                    selectedMembers.forEach { member ->
                        member.isSelect = false
                    }
                    exitEditMode()
                }
            }
        }
    }

    /**
     * 退出编辑模式
     */
    private fun exitEditMode() {
        selectedMembers.clear()
        mAdapter.selectMode = false
        val rv = requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList)
        // Returns the list to its first row once select mode ends.
        rv.layoutManager?.scrollToPosition(0)
        applyState(STATE_EDIT_MODE_ENABLE)
    }

    /**
     * 当点击编辑的时候调用
     */
    private fun onRightClick() {
        // Only the list state may enter select mode; in any other state the tap is ignored.
        if (state != STATE_EDIT_MODE_ENABLE) return
        mAdapter.selectMode = true
        applyState(STATE_EDIT_MODE_ENABLE_SELECTED)
    }

    /**
     * Always returns true, so the back press counts as handled in both branches.
     */
    override fun handleBackPress(): Boolean {
        if (mAdapter.selectMode) {
            confirmCancelEdit()
        } else {
            // Posts only after a successful kick (count at least 0) whose count differs from the
            // one passed in.
            if (changedMemberCount != allCnt && changedMemberCount >= 0) {
                GroupLiveBus.channel<Pair<String, Int>>("group_member_cnt_changed").postValue(
                    groupTag!!.groupId to changedMemberCount
                )
            }
            requireActivity().supportFragmentManager.popBackStack()
        }
        return true
    }
}
