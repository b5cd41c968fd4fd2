package cn.garbevel.syyapp.main.presentation.mygroup

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.recycler.BaseListAdapter
import com.app.base.data.models.BaseGroupInfo
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 我管理的群: the groups the user owns or manages, from the local group table.
 */
@AndroidEntryPoint
class MyManagedGroupFragment : Hilt_MyManagedGroupFragment<Any>() {

    @Inject
    lateinit var mainPresenter: MainNavigator

    private val viewModel: GroupManagerViewModel by activityViewModels()

    private val adapter by lazy {
        BaseListAdapter(requireContext()).apply {
            register(BaseGroupInfo::class.java, MyGroupBinder(requireActivity(), mainPresenter))
        }
    }

    override fun provideLayout(): Any? = R.layout.main_my_group_list_fragment

    override fun getPageName(): String = "myManagingGroups"

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val navBar = view.findViewById<AppNavigationBar>(R.id.appNavBar)
        navBar.setTitleText("我管理的群")
        navBar.setOnBackClickListener(ManagedGroupBackListener(this))
        adjustAppNavBar(navBar)
        view.findViewById<RecyclerView>(R.id.rvGroups).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MyManagedGroupFragment.adapter
        }
        subscribeLiveData()
        autoRefresh()
    }

    private fun subscribeLiveData() {
        GroupLiveBus.observeString("receiver_group_set_group_exit").observe(this, MyManagedGroupObserver(0, this))
        GroupLiveBus.observeChangedGroup().observe(this, MyManagedGroupObserver(1, this))
        GroupLiveBus.observeOwnerChanged().observe(this, MyManagedGroupObserver(2, this))
        GroupBulletinLiveBus.observeGroupInfo("group_state_changed").observe(this, MyManagedGroupObserver(3, this))
    }

    override fun onStartLoad() {
        // type 1: the managed groups
        viewModel.loadGroupsFromDb(1) { groups ->
            adapter.replaceAll(groups)
            refreshCompleted()
            loadMoreCompleted(false)
        }
    }

    companion object {
        @JvmStatic
        fun adapterOf(fragment: MyManagedGroupFragment): BaseListAdapter = fragment.adapter

        /** Removes the rows of the group [groupId]. */
        @JvmStatic
        fun removeGroup(fragment: MyManagedGroupFragment, groupId: String?) {
            val list = fragment.adapter.getList()
            if (list.removeAll { TextUtils.equals((it as BaseGroupInfo).id, groupId) }) {
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
