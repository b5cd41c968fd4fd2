/*
 * Shows a group search screen: text typed into the search field is sent to the shared
 * GroupManagerViewModel, and the returned groups replace the contents of GroupSearchAdapter. Taps
 * come back through the adapter listener. In SINGLE and SEARCH mode a tap opens the group or an
 * invite page. In MULTI mode the navigation bar's done button is enabled only when the selection
 * differs from initialGroups. Live-bus observers remove or refresh rows when a group is exited or
 * changes state. The two input filters at the bottom of the file strip single typed spaces and cap
 * the query at 16 characters before the text watcher runs.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.show
import com.app.base.data.models.BaseGroupInfo
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.SimpleTextWatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import cn.lanvabex.lib.collect.AnalyticsCollector
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import javax.inject.Inject

/**
 * 群聊搜索
 */
@AndroidEntryPoint
class GroupSearchFragment :
    Hilt_GroupSearchFragment<Any>(),
    GroupSearchAdapter.SearchSelectListener {
    /**
     * Injected by Hilt; used only in onGroupChosen to open a group or its invite page.
     */
    @Inject
    lateinit var mNavigator: MainNavigator

    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this view.
     */
    private val viewModel: GroupManagerViewModel by activityViewModels()

    // 搜索类型 - 作为fragment的参数：参数代表搜索什么类型结果
    private val searchType: SearchType by argument("search_type")

    // 最大可选数量
    private val maxChoose: Int by argument("max_choose")

    // 导航栏标题
    private val searchTitle: String by argument("search_title")

    // 已选中的群
    private val selectedGroups: List<BaseGroupInfo> by argument("selected_groups")

    // 是否只搜索管理的群
    private val onlyManagedGroups: Boolean by argument("onlyManagedGroups")

    /**
     * Lazy because requireContext() and the argument delegates are only usable once the fragment
     * is attached; the first access is in the bus observers in onViewPrepared.
     */
    private val adapter: GroupSearchAdapter by lazy {
        GroupSearchAdapter(requireContext(), searchType, maxChoose, selectedGroups)
    }

    /**
     * 空结果提示的普通文字颜色
     */
    private val grayColor = "#4D5566".toColorInt()

    /**
     * 空结果提示的高亮文字颜色
     */
    private val orangeColor = "#FF5500".toColorInt()

    override fun provideLayout(): Any? = R.layout.main_my_group_search_fragment

    /**
     * Adds the base class's fromPage to the page analytics data under the key from_page.
     */
    override fun setCollectData(): Map<String, String> {
        return HashMap<String, String>().apply {
            this["from_page"] = fromPage
        }
    }

    override fun getPageName(): String = "searchGroups"

    /**
     * 初始化组件
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // The bus delivers a group id; every row with an equal id is removed, and TextUtils.equals
        // also tolerates a null id.
        GroupLiveBus.observeString("receiver_group_set_group_exit").observe(this) { groupId ->
            adapter.removeItem { TextUtils.equals(it.id, groupId) }
        }

        // 1. 群状态变更
        GroupLiveBus.observeChangedGroup().observe(this) {
            // Wraps the changed group in a one-element list, because update takes a list.
            it.let { group -> adapter.update(listOf(group)) }
        }

        // Swaps in the new group object for the row whose id matches, keeping its position.
        GroupBulletinLiveBus.observeGroupInfo("group_state_changed").observe(this) { newGroup ->
            adapter.replaceItem(newGroup) { it.id == newGroup.id }
        }

        // 2. 导航栏
        val navBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
        // The right button starts hidden and disabled; onClearSelection enables it once the
        // selection really changes.
        navBar.setRightVisible(false)
        navBar.setBackVisible(true)
        navBar.setRightEnabled(false)
        navBar.setOnBackClickListener { requireActivity().finish() }
        navBar.setTitleText(searchTitle)
        when (searchType) {
            SearchType.SEARCH, SearchType.SINGLE -> {
                navBar.setRightVisible(false)
            }

            // Only multi-select gets a done button; SEARCH and SINGLE keep it hidden.
            SearchType.MULTI -> {
                navBar.setRightVisible(true)
                navBar.setRightText("完成")
                navBar.setRightTextColor(R.color.app_main_b1)
                navBar.updateRightStyle()
                navBar.rightTextView.onClick {
                    // Posts the current selection before popping the back stack, so the observer
                    // of select_group_from_search gets it as this screen closes.
                    GroupBulletinLiveBus.channel<List<BaseGroupInfo>?>("select_group_from_search").postValue(adapter.getSelectedGroups())
                    checkActivity()?.supportFragmentManager?.popBackStack()
                }
            }
            else -> {}
        }
        adjustAppNavBar(requireView().findViewById(R.id.appNavBar))

        // 3. 不需要下拉刷新
        refreshView?.setRefreshEnabled(false)

        // 已选中列表
        if (selectedGroups.isNotEmpty()) {
            // Snapshot of the selection the screen was opened with; onClearSelection compares
            // against it.
            initialGroups.addAll(selectedGroups)
        }

        // 4. 分页列表
        context?.let {
            // 分页列表
            requireView().findViewById<RecyclerView>(R.id.rvAllGroups).layoutManager =
                LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            setDataManager(adapter)
            // The RecyclerView gets the wrapper returned by setupLoadMore rather than
            // GroupSearchAdapter itself.
            requireView().findViewById<RecyclerView>(R.id.rvAllGroups).adapter =
                setupLoadMore(adapter, false)
            // Routes row taps and selection changes to onGroupChosen and onClearSelection.
            adapter.listener = this
            // 5. 检查是否显示没有更多
            checkShowNoMore(requireView().findViewById<RecyclerView>(R.id.rvAllGroups), loadMoreController) { false }
        }

        // 6. 一键清空
        requireView().findViewById<ImageView>(R.id.tvSearchDel).setOnClickListener {
            // Clearing the text also fires the watcher's empty-keyword branch; the list is still
            // emptied directly here.
            requireView().findViewById<EditText>(R.id.etSearch).setText("")
            adapter.replaceAll(emptyList())
        }
        // 7. 输入框
        requireView().findViewById<EditText>(R.id.etSearch).filters =
            arrayOf(
                SpaceStrippingFilter(),
                MaxLengthFilter(16)
            )
        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // SpaceStrippingFilter only rejects an input of exactly one space, so a pasted run
                // such as three spaces gets through: length 3, trimmed length 0, and the field is
                // reset to empty.
                val length = editable?.toString()?.length ?: 0
                val realLength = editable?.toString()?.trim()?.length ?: 0
                if (realLength == 0 && length > realLength) {
                    Logger.i(">>>>粘贴了$length 个空格")
                    requireView().findViewById<EditText>(R.id.etSearch).setText("")
                    return
                }

                // The keyword is trimmed before use, so leading or trailing spaces never reach the
                // search.
                val keyword = editable?.toString()?.trim() ?: ""
                // An empty keyword resets the input state and clears the results without a
                // request.
                if (TextUtils.isEmpty(keyword)) {
                    autoCompleteCount = 0
                    composing = false
                    adapter.replaceAll(emptyList())
                    return
                }

                if (composing) {
                    autoCompleteCount += 1
                    return
                }
                // A paste such as "ab c" becomes "abc". setText re-enters this watcher with the
                // clean text, which then searches, so this pass returns to avoid a second request.
                // setSelection puts the cursor at index 3, the end.
                val keywordNoSpace = keyword.replace(" ", "")
                if (!TextUtils.equals(keywordNoSpace, keyword)) {
                    Logger.i(">>>>粘贴的文本中包含空格，去掉空格后setText")
                    requireView().findViewById<EditText>(R.id.etSearch).setText(keywordNoSpace)
                    requireView().findViewById<EditText>(R.id.etSearch).setSelection(keywordNoSpace.length)
                    return
                }

                // Passes the negation of onlyManagedGroups as the second argument. The callback
                // may run after the view is gone, so the view lookup is null-safe.
                viewModel.searchGroups(keyword, !onlyManagedGroups) { groups ->
                    this@GroupSearchFragment.view?.findViewById<TextView>(R.id.tvEmptyTip).let { tip ->
                        tip?.let {
                            // 空列表的样式
                            if (groups.isEmpty()) {
                                // For no results, clears the list and shows a tip with searchText
                                // in orange. For example, typing "abc" shows 未搜到“abc”相关的群.
                                adapter.replaceAll(emptyList())
                                tip.show()
                                tip.text =
                                    SpanUtils()
                                        .append("未搜到")
                                        .setForegroundColor(grayColor)
                                        .append("“$searchText”")
                                        .setForegroundColor(orangeColor)
                                        .append("相关的群")
                                        .setForegroundColor(grayColor)
                                        .create()
                            } else {
                                adapter.replaceAll(groups)
                                tip.hide()
                                // The no-more footer check runs again, because the item count has
                                // just changed.
                                checkShowNoMore(requireView().findViewById<RecyclerView>(R.id.rvAllGroups), loadMoreController) { false }
                            }
                        }
                    }
                }

                // Reached only when a search was started; the early returns above skip it, but
                // onTextChanged has already updated the buttons.
                updateClearButtons(editable)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged, so searchText holds the untrimmed
                // current text for the empty-result tip.
                searchText = s
                updateClearButtons(s)
            }
        })

        // 8. 键盘上的回车键
        requireView().findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                // On Enter, keeps focus in the field and consumes the event by returning true;
                // actionId is ignored.
                requireView().findViewById<EditText>(R.id.etSearch).run {
                    isFocusable = true
                    requestFocus()
                    findFocus()
                }
                return@setOnEditorActionListener true
            }
            false
        }

        // 9. 设置 RecyclerView 滚动监听，滚动时隐藏键盘
        requireView().findViewById<RecyclerView>(R.id.rvAllGroups).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any non-idle state, whether dragging or settling, hides a visible keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动时隐藏键盘
                    checkActivity()?.let { activity ->
                        if (KeyboardUtils.isSoftInputVisible(activity)) {
                            KeyboardUtils.hideSoftInput(activity)
                        }
                    }
                }
            }
        })

        // 10. 输入框获取焦点，并调起键盘
        requireView().findViewById<EditText>(R.id.etSearch).requestFocus()
        // Focus is requested first, so the keyboard opens for the search field.
        KeyboardUtils.showSoftInput(requireView().findViewById<EditText>(R.id.etSearch))
    }

    override fun onGroupChosen(group: BaseGroupInfo) {
        // Only single-pick and plain search act on a tap; in MULTI mode the adapter handles
        // selection and only the click event below is tracked.
        if (searchType == SearchType.SINGLE || searchType == SearchType.SEARCH) {
            // 隐藏键盘
            checkActivity()?.let { activity ->
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity)
                }
            }

            // A group with state 0 goes to the invite page, and the return skips the click
            // tracking.
            if (group.state == 0) {
                mNavigator.showInviteWeb(24, group.id, "")
                return
            } else {
                mNavigator.openGroup(group)
                // 未读清空
                if (group.unreadNum > 0) {
                    // Clears the count on the shared object, asks the view model to clear the red
                    // dot, and redraws all rows.
                    group.unreadNum = 0
                    viewModel.clearGroupUnreadRedDot(group)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // 点击埋点
        groupClick(groupId = group.id)
    }

    /**
     * Enables the done button only when the selection differs from the entry selection as a set.
     * Entry [A,B] and current [B,C] give true, because C is new. Entry [A,B] and current [B,A]
     * give false, because order is ignored. contains relies on BaseGroupInfo equality.
     */
    override fun onClearSelection() {
        // 已选群与进入时的已选群不同时为 true
        var shouldShow = false
        if (adapter.getSelectedGroups().size != initialGroups.size) {
            shouldShow = true
        } else {
            adapter.getSelectedGroups().forEach {
                if (!initialGroups.contains(it)) {
                    shouldShow = true
                }
            }
        }
        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setRightEnabled(shouldShow)
    }

    /**
     * An empty query hides both the tip and the delete icon. Non-empty text shows the icon, but
     * the tip is shown only by the search callback.
     */
    private fun updateClearButtons(s: CharSequence?) {
        if (TextUtils.isEmpty(s)) {
            if (requireView().findViewById<TextView>(R.id.tvEmptyTip).isVisible) {
                requireView().findViewById<TextView>(R.id.tvEmptyTip).hide()
            }
            if (requireView().findViewById<ImageView>(R.id.tvSearchDel).isVisible) {
                requireView().findViewById<ImageView>(R.id.tvSearchDel).hide()
            }
        } else {
            if (requireView().findViewById<ImageView>(R.id.tvSearchDel).isGone) {
                requireView().findViewById<ImageView>(R.id.tvSearchDel).show()
            }
        }
    }

    /**
     * 埋点
     */
    private fun groupClick(groupId: String) {
        val page = "searchGroups"
        // Any exception thrown while building or sending the event is logged rather than
        // propagated.
        try {
            if (page.isNotEmpty()) {
                val params = HashMap<String, String>()
                params["type"] = "button"
                params["name"] = "group_item"
                params["page"] = page
                params["gid"] = groupId
                AnalyticsCollector.trackEvent("click", params)
            }
        } catch (e: Exception) {
            Logger.error("groupClick $e")
        }
    }

    // 判断是否处于输入法输入状态，同时记录是否有自动补全
    private var composing: Boolean = false
    private var autoCompleteCount = 0
    /**
     * Last raw text seen by onTextChanged; read by the empty-result tip.
     */
    private var searchText: CharSequence? = null

    /**
     * Filled once in onViewPrepared from the selected_groups argument.
     */
    private val initialGroups = mutableListOf<BaseGroupInfo>()  // 初始的选中群组
    /**
     * At large font scales, fixes the search bar height to 60dp and the field to 48dp, passing -1
     * as the first size.
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        requireView().findViewById<ConstraintLayout>(R.id.clSearch)?.setHeight(DimenUtils.dpToPx(60))
        requireView().findViewById<EditText>(R.id.etSearch).setSize(-1, DimenUtils.dpToPx(48))
    }

    /**
     * Static accessors give outside code the private adapter and the same id-based row removal
     * that the exit observer uses.
     */
    companion object {
        // The adapter and the removal of a group under the names GroupSearchObserver uses.
        @JvmStatic
        fun adapterOf(fragment: GroupSearchFragment): GroupSearchAdapter = fragment.adapter

        @JvmStatic
        fun removeGroup(fragment: GroupSearchFragment, groupId: String?) {
            fragment.adapter.removeItem { TextUtils.equals(it.id, groupId) }
        }
    }
}

/**
 * Caps the field at max characters using the platform length filter.
 */
class MaxLengthFilter(max: Int) : InputFilter.LengthFilter(max)

/**
 * Returning an empty string rejects the insertion; any other source is accepted unchanged. Only an
 * insertion of exactly one space is dropped, so a space inside a longer paste passes through.
 */
private class SpaceStrippingFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        return if (TextUtils.equals(source, " ") || source == null) "" else source
    }

}
