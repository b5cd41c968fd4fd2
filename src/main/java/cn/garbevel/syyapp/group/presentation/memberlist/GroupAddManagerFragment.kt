/*
 * Lets the user pick group members to promote to manager. After the view is ready, the members of
 * the group in the fragment arguments are loaded. Each gets its saved remark, fills the vertical
 * selection list and sets the count of existing managers. Taps move members into
 * `selectedManagers`, which the horizontal strip mirrors. Search filters `allMembers` off the main
 * thread, and `ManagerSearchWatcher` reaches the search state through internal accessors.
 * Submitting sends the chosen user ids to `MembersViewModel`. A bus event either finishes the
 * activity stack or shows a failure tip.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.showNoNetwork
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.DataContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.SpanUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes both adapter callbacks itself, so every tap in the selection list or the chosen strip
 * lands back in this fragment's shared lists.
 */
@AndroidEntryPoint
class GroupAddManagerFragment : Hilt_GroupAddManagerFragment<Any>(),
    GroupAddedManagerAdapter.OnMemberDeleteListener, GroupSelectManagerAdapter.ManagerSelectListener {

    @Inject
    lateinit var groupAddedManagerAdapter: GroupAddedManagerAdapter

    @Inject
    lateinit var groupSelectManagerAdapter: GroupSelectManagerAdapter

    /**
     * Read from the arguments under "group_tag_key". When it is null, members never load and
     * submitting sends nothing.
     */
    private val groupData by FragmentArgumentDelegate<GroupTag>("group_tag_key")
    private val groupSetViewModel by viewModels<GroupSetViewModel>()
    private val membersViewModel by viewModels<MembersViewModel>()

    //选择的管理员
    private val selectedManagers = mutableListOf<GroupUser>()

    //所有成员
    private var allMembers = mutableListOf<GroupUser>()
    /**
     * Set to true inside filterMembers and cleared by search after the filter returns, so it is
     * true only while a filter is running.
     */
    private var searching = false

    //已有群管理员数量
    private var managerCount = 0
    /**
     * Written and read only through setEmptySearch and isEmptySearch; nothing else in this
     * fragment uses it.
     */
    private var emptySearch = false
    /**
     * True only while a non-empty search result fills the list. onManagerSelectChanged uses it to
     * choose between clearing the search box and refreshing a single row.
     */
    private var searchResultShown = false

    // The search state and steps under the names ManagerSearchWatcher uses.
    internal val isEmptySearch get() = emptySearch
    internal fun setEmptySearch(value: Boolean) { emptySearch = value }
    internal fun getGroupSelectManagerAdapter() = groupSelectManagerAdapter
    internal val getAllMembers get() = allMembers
    internal fun setSearchResultShown(value: Boolean) { searchResultShown = value }
    internal fun isSearching() = searching

    /**
     * Both colours style the empty-search tip: the plain words use the first, and the quoted query
     * uses the second.
     */
    private val normalTextColor = Color.parseColor("#4D5566")
    private val highlightColor = Color.parseColor("#FF5500")

    override fun getPageName(): String {
        return DimenUtils.pageName(this)
    }

    override fun provideLayout(): Any {
        return R.layout.group_add_manager_fragment
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // The horizontal strip of chosen managers. Its positions match selectedManagers because it
        // is always filled from that list.
        val rvGroupAddedManagerList = requireView().findViewById<RecyclerView>(R.id.rvGroupAddedManagerList)
        setDataManager(groupAddedManagerAdapter)
        val layoutLoadManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvGroupAddedManagerList.layoutManager = layoutLoadManager
        groupAddedManagerAdapter.setListener(this)
        rvGroupAddedManagerList.adapter = groupAddedManagerAdapter

        val rvGroupMemberList = requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList)
        setDataManager(groupSelectManagerAdapter)
        val memberLayoutManager = LinearLayoutManager(requireContext())
        rvGroupMemberList.layoutManager = memberLayoutManager
        groupSelectManagerAdapter.selectListener = this
        rvGroupMemberList.adapter = groupSelectManagerAdapter
        // Nothing is selected yet, so this shows tvAddTip and hides the strip.
        refreshSelectedList()
        //导航栏
        val navBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
        navBar.setLeftVisible(true)
        navBar.setOnLeftClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                activity?.finish()
            }
        })
        navBar.showRightButton()
        navBar.setOnRightClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                submitManagers()
            }
        })
        //设置搜索回调
        val etSearch = requireView().findViewById<EditText>(R.id.etSearch)
        // Every text change goes to the watcher, which calls back into search and the internal
        // accessors above.
        etSearch.addTextChangedListener(ManagerSearchWatcher(this))
        //监听添加管理员事件
        GroupLiveBus.observeSimpleData("receiver_group_set_manager_add")
            .observe(this) {
                // A null payload counts as failure. Any other payload ends this activity and those
                // below it in the task with the same affinity.
                if (it.isNullData) {
                    BaseTipsManager.showWarnTip("添加管理员失败")
                } else {
                    activity?.finishAffinity()
                }
            }
        //加载所有成员
        lifecycleScope.launch {
            // Loading starts 200 ms after the view is prepared. Because it runs in lifecycleScope,
            // it is cancelled if the fragment is destroyed first.
            delay(200)
            groupData?.let {
                // A null or empty member list leaves allMembers, the adapter and managerCount as
                // they were.
                membersViewModel.postGroupAllMembers(it.groupId, true) { searchMemberBean ->
                    searchMemberBean.members?.let { members ->
                        if (members.isNotEmpty()) {
                            //设置备注
                            members.forEach { me ->
                                //更新成员的备注
                                me.remark = DataContext.getInstance().getRemarkName(me.userId, "")
                            }
                            //设置成员列表
                            allMembers = members
                            // The adapter gets the same list object that search later filters and
                            // onManagerSelectChanged writes into.
                            groupSelectManagerAdapter.replaceAll(allMembers)

                            //重置管理员数量
                            managerCount = 0
                            //计算管理员数量
                            allMembers.forEach { preMember ->
                                if (preMember.role == RoleEnum.MANAGER) {
                                    // Existing managers count against the limit of five. For
                                    // example, 3 existing managers leave room for only 2 new
                                    // picks.
                                    managerCount++
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 搜索群成员
     */
    internal fun search(rex: String) {
        // The filter runs off the main thread. The view updates happen back on the main thread
        // once it returns.
        lifecycleScope.launch {
            val result = filterMembers(rex)
            searching = false
            // Text typed while the filter ran is searched now; a cleared box already shows all members.
            val latest = requireView().findViewById<EditText>(R.id.etSearch).text.toString().trim()
            // Example: the filter ran for "ab" while the box now holds "abc". The "ab" result is
            // dropped and "abc" is searched instead.
            if (latest != rex) {
                if (latest.isNotEmpty()) search(latest)
                return@launch
            }
            // A non-empty result replaces the list contents and hides the empty tip.
            if (result.isNotEmpty()) {
                //显示搜索列表
                requireView().findViewById<TextView>(R.id.tvSearchEmptyTip).gone()
                requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList).visible()
                //更新数据源
                groupSelectManagerAdapter.replaceAll(result)
                //已有搜索结果
                searchResultShown = true
            } else {
                //显示空数据
                val helpText = SpanUtils()
                    .append("未搜到").setForegroundColor(normalTextColor)
                    .append("“$rex”")
                    .setForegroundColor(highlightColor)
                    .append("相关的成员").setForegroundColor(normalTextColor)
                    .create()
                // Builds the message with the quoted query in the highlight colour. The list is
                // then hidden so only the tip shows.
                requireView().findViewById<TextView>(R.id.tvSearchEmptyTip).text = helpText
                requireView().findViewById<TextView>(R.id.tvSearchEmptyTip).visible()
                requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList).gone()
                //无搜索结果
                searchResultShown = false
            }
        }
    }

    /**
     * 筛选成员
     */
    private suspend fun filterMembers(rex: String): List<GroupUser> {
        // This flag is set here and cleared by search() once the filter has returned.
        searching = true
        val result = arrayListOf<GroupUser>()
        // The filter runs on the IO dispatcher. Matches are copied into result before returning.
        withContext(Dispatchers.IO) {
            // Matching is a case-insensitive substring test on the remark when one exists,
            // otherwise on the name. For example, remark "Tom" with name "Thomas" does not match
            // "thom". An empty query matches every member with an empty remark.
            val temple = allMembers.filter {
                if (it.remark.isEmpty()) {
                    it.name.lowercase(Locale.CHINA).contains(rex.lowercase(Locale.CHINA))
                } else {
                    // A remark match also needs a positive id; name matches have no such check.
                    it.remark.lowercase(Locale.CHINA).contains(rex.lowercase(Locale.CHINA)) && it.id > 0
                }
            }
            result.addAll(temple)
        }
        return result
    }

    /**
     * index is the strip position, which equals the member's position in selectedManagers.
     */
    override fun onMemberDelete(item: GroupUser, index: Int) {
        selectedManagers.removeAt(index)
        // The last removal hides the strip directly, so refreshSelectedList is only needed while
        // members remain.
        if (selectedManagers.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvAddTip).visible()
            requireView().findViewById<RecyclerView>(R.id.rvGroupAddedManagerList).gone()
        } else {
            refreshSelectedList()
        }
        //更新成员selectedItem选择状态
        item.isSelect = !item.isSelect
        groupSelectManagerAdapter.notifyElementChanged(item)
    }

    /**
     * currentIsSelect is the member's state before the tap. True means deselect, and false means
     * select.
     */
    override fun onManagerSelectChanged(item: GroupUser, currentIsSelect: Boolean, index: Int) {
        if (currentIsSelect) {
            if (selectedManagers.contains(item)) {
                selectedManagers.remove(item)
                refreshSelectedList()
            }
        } else {
            // Blocks a pick once selected plus existing managers would pass five. For example,
            // with managerCount 3 and 2 already selected, 2 >= 2 refuses a third.
            if (selectedManagers.size >= 5 - managerCount) {
                //最多选择5个管理员
                BaseTipsManager.showWarnTip("最多选择5个管理员")
                return
            }
            // Members flagged as needing an app invite can't become managers. The tip is shown and
            // the flag stays unchanged.
            if (item.isNeedInviteDownloadApp) {
                //该成员未下载app不能添加为管理员
                BaseTipsManager.showWarnTip("该成员未下载APP不能添加为管理员")
                return
            }
            if (!selectedManagers.contains(item)) {
                selectedManagers.add(item)
                refreshSelectedList()
            }
        }
        // The flag is flipped only after the checks pass, so refused picks leave the row
        // unchanged.
        val itemIndex = allMembers.indexOf(item)
        //选择/取消管理员
        item.isSelect = !item.isSelect
        // Writes the toggled member back at its position in allMembers, so later searches see the
        // new selection state.
        allMembers[itemIndex] = item
        // After picking from a search result, the box is cleared and the keyboard hidden.
        // Otherwise only that row is redrawn.
        if (searchResultShown) {
            //清空搜索
            val etSearch = requireView().findViewById<EditText>(R.id.etSearch)
            etSearch.setText("")
            etSearch.clearFocus()
            SoftKeyboardUtils.hideSoftInput(etSearch)
        } else {
            groupSelectManagerAdapter.notifyElementChanged(item)
        }
    }

    /**
     * Syncs the strip with selectedManagers: the strip shows when the list is non-empty, and
     * tvAddTip shows when it is empty.
     */
    private fun refreshSelectedList() {
        if (selectedManagers.isNotEmpty()) {
            groupAddedManagerAdapter.replaceAll(selectedManagers)
            requireView().findViewById<TextView>(R.id.tvAddTip).gone()
            requireView().findViewById<RecyclerView>(R.id.rvGroupAddedManagerList).visible()
        } else {
            requireView().findViewById<TextView>(R.id.tvAddTip).visible()
            requireView().findViewById<RecyclerView>(R.id.rvGroupAddedManagerList).gone()
        }
    }

    /**
     * 添加管理员
     */
    internal fun submitManagers() {
        // With no network, only the no-network notice is shown and nothing is sent.
        if (!NetworkUtil.isConnected()) {
            DimenUtils.showNoNetwork()
        } else {
            if (selectedManagers.isNotEmpty()) {
                groupData?.let {
                    // User ids go in selection order, one for each chosen member.
                    val userIds = Array(selectedManagers.size) { index ->
                        selectedManagers[index].userId
                    }
                    membersViewModel.addManager(it.groupId, userIds)
                }
            } else {
                BaseTipsManager.showWarnTip("请选择要添加的管理员")
            }
        }
    }

}
