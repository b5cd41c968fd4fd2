package cn.garbevel.syyapp.main.presentation.mygroup

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.data.GroupMgrHeaderData
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.recycler.BaseListAdapter
import com.app.base.data.models.BaseGroupInfo
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 我的群: a header (search, my managed groups, super groups, quick entry and the pinned groups)
 * followed by every group the user is in, read from the local group table.
 */
@AndroidEntryPoint
class NewMyGroupFragment : Hilt_NewMyGroupFragment<Any>() {

    @Inject
    lateinit var groupMgrHeaderBinder: GroupMgrHeaderBinder

    @Inject
    lateinit var myGroupBinder: MyGroupBinder

    @Inject
    lateinit var mainPresenter: MainNavigator

    private val viewModel: GroupManagerViewModel by activityViewModels()

    private val mgrHeaderData = GroupMgrHeaderData()

    private val adapter by lazy { BaseListAdapter(requireContext()) }

    /** Set when a group changed owner while this page was hidden: the list reloads on resume. */
    private var needReloadOnResume = false

    override fun provideLayout(): Any? = R.layout.main_my_group_list_fragment

    override fun getPageName(): String = "myGroups"

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val navBar = view.findViewById<AppNavigationBar>(R.id.appNavBar)
        navBar.setTitleText("我的群")
        navBar.setOnBackClickListener { requireActivity().supportFragmentManager.popBackStack() }
        adjustAppNavBar(navBar)

        adapter.register(GroupMgrHeaderData::class.java, groupMgrHeaderBinder)
        adapter.register(BaseGroupInfo::class.java, myGroupBinder)
        groupMgrHeaderBinder.setOnItemClickListener(object : GroupMgrHeaderBinder.OnItemClickListener {
            override fun onItemClick(position: Int) = mainPresenter.showQuickEnterEdit()
        })
        adapter.replaceAll(listOf(mgrHeaderData))
        view.findViewById<RecyclerView>(R.id.rvGroups).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NewMyGroupFragment.adapter
        }
        subscribeViewModel()
        autoRefresh()
    }

    private fun subscribeViewModel() {
        GroupLiveBus.observeString("receiver_group_set_group_exit").observe(this, NewMyGroupObserver(0, this))
        GroupLiveBus.observeGroupSignal().observe(this, NewMyGroupObserver(1, this))
        GroupLiveBus.observeChangedGroup().observe(this, NewMyGroupObserver(3, this))
        GroupLiveBus.observeOwnerChanged().observe(this, NewMyGroupObserver(4, this))
        GroupBulletinLiveBus.observeGroupInfo("group_state_changed").observe(this, NewMyGroupObserver(7, this))
    }

    override fun onResume() {
        super.onResume()
        if (needReloadOnResume) {
            needReloadOnResume = false
            autoRefresh()
        }
    }

    override fun onStartLoad() {
        // type 4: the pinned groups shown in the header; any other type: all groups
        viewModel.loadGroupsFromDb(4) { sticky ->
            mgrHeaderData.stickyList.clear()
            mgrHeaderData.stickyList.addAll(sticky)
            viewModel.loadGroupsFromDb(0) { groups ->
                adapter.replaceAll(listOf<Any>(mgrHeaderData) + groups)
                refreshCompleted()
                loadMoreCompleted(false)
            }
        }
        loadGroupCounts(this)
    }

    companion object {
        @JvmStatic
        fun getAdapterOf(fragment: NewMyGroupFragment): BaseListAdapter = fragment.adapter

        @JvmStatic
        fun getMgrHeaderDataOf(fragment: NewMyGroupFragment): GroupMgrHeaderData = fragment.mgrHeaderData

        @JvmStatic
        fun setNeedReloadOnResume(fragment: NewMyGroupFragment, need: Boolean) {
            fragment.needReloadOnResume = need
        }

        /** The header shows "my managed groups" and "super groups" only when there are some. */
        @JvmStatic
        fun loadGroupCounts(fragment: NewMyGroupFragment) {
            fragment.viewModel.loadManagedGroupCount { managed ->
                fragment.mgrHeaderData.hasManageGroup = managed > 0
                fragment.viewModel.loadSuperGroupCount { supers ->
                    fragment.mgrHeaderData.hasSuper = supers > 0
                    fragment.adapter.notifyItemChanged(0)
                }
            }
        }

        /** Removes the rows of the group [groupId] from the list and the pinned groups. */
        @JvmStatic
        fun removeGroup(fragment: NewMyGroupFragment, groupId: String?) {
            fragment.adapter.getList().removeAll { it is BaseGroupInfo && TextUtils.equals(it.id, groupId) }
            fragment.mgrHeaderData.stickyList.removeAll { TextUtils.equals(it.id, groupId) }
        }
    }
}
