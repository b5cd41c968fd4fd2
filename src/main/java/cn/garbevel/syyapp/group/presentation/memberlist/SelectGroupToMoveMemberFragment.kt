/*
 * Lets the user pick a target group for one member and then submits the move. When isSuperGroup is
 * set the list comes from groupViewModel.getRelationGroupList; otherwise it comes from
 * membersViewModel.listOwnerGroups. The loaded rows are kept in allGroups and filtered locally as
 * the search box changes. Tapping a row hides the keyboard and opens a confirmation dialog, whose
 * confirm button starts one of two move calls. On success a "group_member_moved" event is posted
 * and the page is popped. A back press first clears an active search, and a bus event for a new
 * group reloads the list and offers that group at once.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.library.net_lib.utils.etag.showConfirmDialog
import cn.garbevel.library.net_lib.utils.etag.defaultPageName
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.resultOf
import cn.garbevel.syyapp.group.data.GroupSetRepository
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.data.ApplyUser
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.app.fragment.tools.param
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setMarginLeft
import com.android.base.utils.android.views.setMarginRight
import com.android.base.utils.android.views.setOnClickDebouncedListener
import com.android.base.utils.android.views.show
import com.android.base.utils.common.NoData
import com.android.base.utils.common.WithData
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.BaseGroupInfo
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.select_target_group_fragment.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger
import javax.inject.Inject

@AndroidEntryPoint
class SelectGroupToMoveMemberFragment : Hilt_SelectGroupToMoveMemberFragment<Any>() {

    @Inject
    lateinit var groupRepository: GroupSetRepository

    @Inject
    lateinit var mAdapter: OwnGroupListAdapter

    /**
     * The member being moved. It may be null, and then showConfirmDialog shows nothing, so no move
     * can be started.
     */
    private val opUser by ArgumentDelegate<ApplyUser>("op_user")
    private val isSuperGroup: Boolean by param("is_super_group")
    private val fromGroupId: String by param("from_group_id")
    /**
     * Set by the search box focus listener; handleBackPress reads it to decide whether a back
     * press only resets the search.
     */
    private var searchFocused: Boolean = false
    private val groupViewModel by viewModels<GroupSetViewModel>()
    private val membersViewModel by viewModels<MembersViewModel>()

    @Inject
    lateinit var mNavigator: GroupFragmentNavigator

    // The page's state under the names its extracted listeners use.
    internal val isSuperGroupOf: Boolean get() = isSuperGroup
    internal val readFromGroupId: String get() = fromGroupId
    internal val isListShowingAll: Boolean get() = listShowingAll
    internal fun setListShowingAll(showingAll: Boolean) { listShowingAll = showingAll }
    internal fun setSearchFocused(focused: Boolean) { searchFocused = focused }
    internal val adapter: OwnGroupListAdapter get() = mAdapter
    /**
     * Goes through the same isSearching guard as typing in the box.
     */
    internal fun searchGroupsOf(keyword: String) = search(keyword)

    // 搜索相关
    private var isSearching = false
    /**
     * The last loaded list before filtering. search filters from it, and clearing the search or
     * pressing back puts it back into the adapter.
     */
    private val allGroups = mutableListOf<Any>()
    /**
     * Becomes false once a non-empty keyword filters the list. It is checked so that clearing the
     * text only restores allGroups when a filter was applied.
     */
    private var listShowingAll = true
    /**
     * The current search text. search compares its own key against this value to rerun with the
     * newer keyword.
     */
    internal var searchKeyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is tied to the fragment's lifecycle, not the view's. A move event therefore
        // reaches it whenever the fragment is at least started, including after a create-group
        // page returns.
        GroupLiveBus.observeEventGroup().observe(this) {
            if (it.moveUser) {
                // Reloads the list so the new group appears in it. Without this, a later search
                // over allGroups would not find it.
                getGroupListData()
                it.groupInfo?.apply {
                    lifecycleScope.launch {
                        // The 500 ms delay gives the reload and keyboard a moment before the
                        // dialog opens. newCreate = true switches the title to the creation
                        // message.
                        delay(500)
                        checkActivity()?.let { activity ->
                            KeyboardUtils.hideSoftInput(activity)
                        }
                        showConfirmDialog(
                            BaseGroupInfo(id, name, image = image, avatar = avatar, limitNum = limitNum, nums = nums),
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * BaseListFragment is typed with Any, so the layout resource id is returned boxed.
     */
    override fun provideLayout(): Any {
        return R.layout.select_target_group_fragment
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // 初始化 nav bar
        appNavBar.run {
            withBackIcon(true)
            withOnBackListener {
                // The nav bar back icon uses the same logic as the system back press, so it also
                // clears an active search first.
                handleBackPress()
            }
            withTitle(if (isSuperGroup) "分配到小群" else "选择要移入的群")
            withRightText(if (isSuperGroup) "创建关联群" else "创建群")
            withDividerVisibility(View.VISIBLE)
            withRightLayoutClickListener {
            }
            addListener()
            // On a large display scale the title is shifted to 16dp from the left with no right
            // margin and a 20dp text size. Only the left padding of layoutTitle changes; its other
            // paddings are kept.
            if (DisplayAdapter.isLargeScale()) {
                titleView.setMarginLeft(dp(16))
                titleView.setMarginRight(0)
                titleView.paint.textSize = dp(20).toFloat()
                layoutTitle.setPadding(
                    dp(16),
                    layoutTitle.paddingTop,
                    layoutTitle.paddingRight,
                    layoutTitle.paddingBottom
                )
            }
        }

        setUpList()

        // set search
        etSearch.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // While focused, the hint replaces the default label. On losing focus the label
                // returns, and the hint and icons are cleared only if no keyword is kept. A typed
                // search therefore stays visible after blur.
                searchFocused = if (hasFocus) {
                    etSearch.hint = "搜索"
                    tvSearchDefault.hide()
                    true
                } else {
                    tvSearchDefault.show()
                    if (searchKeyword.isBlank()) {
                        etSearch.hint = ""
                        tvSearchDel.hide()
                        tvSearchIcon.hide()
                    }
                    false
                }
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Emptying the box only resets the list when a filter was applied. If the field
                // was simply focused and left empty, nothing is reloaded.
                if (s.isNullOrEmpty()) {
                    //清空搜索
                    tvSearchDel.hide()
                    tvSearchIcon.hide()
                    if (!listShowingAll) {
                        searchKeyword = ""
                        listShowingAll = true
                        mAdapter.replaceAll(allGroups)
                        // 隐藏搜索无内容
                        view.findViewById<TextView>(R.id.tvGroupEmptyTip)?.hide()
                    }
                } else {
                    //正在搜索
                    searchKeyword = s.toString()
                    // Set before search runs, so a back press or a later clear knows a filtered
                    // list is showing.
                    listShowingAll = false
                    tvSearchDel.show()
                    tvSearchIcon.show()
                    search(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        etSearch.filters = arrayOf<InputFilter>(NoSpaceInputFilter(), MaxLengthFilter(16))
        tvSearchDel.setOnClickDebouncedListener {
            // Setting the text to empty fires afterTextChanged, which restores allGroups when a
            // filter was active.
            etSearch.setText("")
            searchKeyword = ""
            tvSearchDel.hide()
        }
        activity?.let {
            // Registered here and unregistered in onDestroyView, so the listener does not outlive
            // the view.
            KeyboardUtils.registerSoftInputChangedListener(it) {

            }
        }

        emptyView.apply {
            // This message only fits the super-group branch. It is also the only branch that shows
            // emptyView when the list is empty.
            setContent("您暂无与本超群的关联小群，\n请先点击右上角创建")
            setGuideVisible(false)
        }
    }

    private fun setUpList() {
        // setupLoadMore wraps mAdapter for the RecyclerView, and load-more is turned off. The
        // whole list arrives in one request.
        setDataManager(mAdapter)
        rvAllOwnerGroupMembers.layoutManager = LinearLayoutManager(requireContext())
        rvAllOwnerGroupMembers.adapter = setupLoadMore(mAdapter, false)
        // Every row is cast to BaseGroupInfo, so the adapter must hold only that type. Any other
        // item would throw ClassCastException on tap.
        mAdapter.clickListener = { data ->
            val item = data as BaseGroupInfo
            checkActivity()?.let { activity ->
                KeyboardUtils.hideSoftInput(activity)
            }
            lifecycleScope.launch {
                // The 200 ms delay gives the keyboard time to close before the dialog appears.
                delay(200)
                showConfirmDialog(item)
            }
        }

        setRefreshEnable(true)
        loadMoreController.enableLoadMore(false)
        this.autoRefresh()
    }

    override fun getPageName(): String {
        return defaultPageName(this)
    }

    private fun showConfirmDialog(groupInfo: BaseGroupInfo, newCreate: Boolean = false) {
        // The member's display name comes from DataContext.getRemarkName, with user.name passed
        // along.
        opUser?.let { user ->
            requireContext().showConfirmDialog(true) {
                setTitle(
                    if (newCreate) {
                        "恭喜，群创建成功"
                    } else {
                        "提醒"
                    }
                )
                setContent(
                    "确认将成员 ${
                        DataContext.getInstance()
                            .getRemarkName(user.userId, user.name)
                    } 移入到「${groupInfo.name}」吗？"
                )
                setCancelText("取消")
                setConfirmText("确认")
                setConfirmTextColor(ColorUtils.getColor(R.color.app_main_b1))
                withOnCancelClickListener { d ->
                    d.dismiss()
                }
                withOnConfirmClickListener { d ->
                    d.dismiss()
                    // The confirm button picks the call by page mode: addUser2SubGroup for a super
                    // group, or redirectJoin otherwise. Both send fromGroupId, the target id and
                    // the member's userId.
                    if (isSuperGroup) {
                        addUser2SuperGroup(groupInfo, user.userId)
                    } else {
                        redirectJoin(groupInfo, user.userId)
                    }
                }
            }
        }
    }

    /**
     * The callback gives a pair: the target group id first and the result code second.
     */
    private fun addUser2SuperGroup(targetGroup: BaseGroupInfo, userId: String) {
        membersViewModel.addUser2SubGroup(
            fromGroupId,
            targetGroup.id,
            userId
        ) {
            // 1 操作成功
            if (it.second == 1) {
                // The super-group path posts the moved userId under "group_member_moved", while
                // redirectJoin posts the group name under the same key. Listeners must handle both
                // values.
                GroupLiveBus.mutableLiveData("group_member_moved").postValue(userId)
                // 退出
                requireActivity().supportFragmentManager.popBackStack()
            } else if (it.second == 530041) {
                // 530041 小群人数已满
                (mAdapter.list.firstOrNull { data ->
                    data is BaseGroupInfo && data.id == it.first
                } as BaseGroupInfo?)?.let { data ->
                    data.nums = data.limitNum
                    // Setting nums to limitNum marks the target as full in the list. For example,
                    // with limitNum 500, a row showing 498 becomes 500/500 instead of still
                    // offering free places.
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun redirectJoin(groupInfo: BaseGroupInfo, userId: String) {
        membersViewModel.redirectJoin(fromGroupId, groupInfo.id, userId) {
            // 1 操作成功
            if (it.second == 1) {
                // Posts the target group's name, then leaves the page, as in the super-group path.
                GroupLiveBus.mutableLiveData("group_member_moved").postValue(groupInfo.name)
                // 退出
                requireActivity().supportFragmentManager.popBackStack()
            } else if (it.second == 530041) {
                // 530041 小群人数已满
                (mAdapter.list.firstOrNull { data ->
                    data is BaseGroupInfo && data.id == it.first
                } as BaseGroupInfo?)?.let { data ->
                    data.nums = data.limitNum
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Always returns true, so the back press is consumed here. The first press undoes search focus
     * or a filter; only a later one pops the page.
     */
    override fun handleBackPress(): Boolean {
        if (searchFocused || !listShowingAll) {
            etSearch.setText("")
            tvSearchDel.hide()
            tvSearchIcon.hide()
            tvSearchDefault.show()
            etSearch.hint = ""
            // Moving focus to the root view fires the search box's blur listener, so its label and
            // hint follow the reset.
            clRootView.requestFocus()
            listShowingAll = true
            searchFocused = false
            this.mAdapter.replaceAll(allGroups)
            return true
        }
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Focus moves to the root view after super.onDestroyView, before the soft input listener
        // registered in onViewPrepared is removed.
        clRootView.requestFocus()
        activity?.apply {
            KeyboardUtils.unregisterSoftInputChangedListener(this.window)
        }
    }

    private fun getGroupListData() {
        if (isSuperGroup) {
            // For a non-empty result, each item fills its pinyin fields before being cached,
            // because search matches on pinyin and pySimple.
            groupViewModel.getRelationGroupList("tag", fromGroupId, "", false, true) {
                val list = it.items ?: listOf()
                if (list.isNotEmpty()) {
                    list.forEach { data ->
                        data.groupName2Pinyin()
                    }
                    this.allGroups.clear()
                    this.allGroups.addAll(list)
                    mAdapter.replaceAll(list)
                    emptyView.hide()
                    clSearch.show()
                } else {
                    // For an empty result, only the empty view and search bar change. allGroups
                    // and the adapter keep what they held before.
                    emptyView.show()
                    clSearch.hide()
                }
                // Both branches end the refresh and close load-more with false after handling the
                // result.
                refreshCompleted()
                loadMoreCompleted(false)
                checkShowNoMore(rvAllOwnerGroupMembers, loadMoreController) { false }
            }
        } else {
            membersViewModel.listOwnerGroups {
                lifecycleScope.launch {
                    // The list is handled inside a launched coroutine in lifecycleScope. The debug
                    // line logs which thread it runs on.
                    Logger.debug(">>>>getGroupListData.thread=" + Thread.currentThread().name)
                    when (val result = it.resultOf {
                        if (items != null) {
                            if (items.isNotEmpty()) {
                                items.forEach { data ->
                                    data.groupName2Pinyin()
                                }
                                this@SelectGroupToMoveMemberFragment.allGroups.clear()
                                this@SelectGroupToMoveMemberFragment.allGroups.addAll(items)
                                mAdapter.replaceAll(items)
                                clSearch.show()
                            } else {
                                clSearch.hide()
                            }
                        } else {
                            clSearch.hide()
                        }
                    }) {
                        is NoData -> clSearch.hide()
                        is WithData -> result.data
                        else -> throw NoWhenBranchMatchedException()
                    }
                    refreshCompleted()
                    loadMoreCompleted(false)
                    checkShowNoMore(rvAllOwnerGroupMembers, loadMoreController) { false }
                }
            }
        }
    }

    override fun onStartLoad() {
        // Without a network, only the refresh is ended, so no request is sent and the list keeps
        // its contents.
        if (AppContext.getContext().isNetworkAvailable(true)) {
            lifecycleScope.launch {
                delay(200)
                getGroupListData()
            }
        } else {
            refreshCompleted()
        }
    }

    private fun search(key: String) {
        // isSearching stops a nested call from filtering while another filter pass is running.
        // Such a call returns without changing the list.
        if (isSearching) {
            return
        }
        isSearching = true
        val list = mutableListOf<Any>()
        this.allGroups.forEach { data ->
            if (data is BaseGroupInfo) {
                // Matching uses Kotlin's default case-sensitive contains on name, pinyin and
                // pySimple. Only BaseGroupInfo items are considered. For key "ab", a group whose
                // pySimple is "abc" matches.
                if (data.name.contains(key) || data.pinyin.contains(key) || data.pySimple.contains(key)) {
                    list.add(data)
                }
            }
        }
        mAdapter.replaceAll(list)
        checkShowNoMore(rvAllOwnerGroupMembers, loadMoreController) { false }
        isSearching = false
        // If the stored keyword has moved on from key and is not empty, the filter runs again with
        // it, so the list reflects the newest text.
        if (key != searchKeyword && searchKeyword.isNotEmpty()) {
            search(searchKeyword)
        }
        // 控制空提示
        tvGroupEmptyTip?.apply {
            // An empty result shows a tip naming the key, with the key in orange between gray
            // text. Any match hides the tip.
            if (list.isEmpty()) {
                show()
                text = SpanUtils().append("未搜到").setForegroundColor(GroupColors.gray)
                    .append("“${key}”").setForegroundColor(GroupColors.orange)
                    .append("相关的群")
                    .setForegroundColor(GroupColors.gray).create()
            } else {
                hide()
            }
        }
    }
}
